/*
 * Runs the home screen's background requests and passes the results on. An update check hands its
 * result to the view. The welcome step starts two independent requests without waiting for either.
 * One fetches the basic-data version and, when that is non-empty, the basic data itself. The other
 * fetches advert images and downloads the first one to a fixed local file. Only the update check
 * reaches the view. All other results and every failure are dropped here.
 */
package mvp.appsoftdev.oilwaiter.presenter.splash.impl;

import android.text.TextUtils;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.AD;
import com.jallavo.oilwaiter.bean.CheckBean;
import com.jallavo.oilwaiter.constant.Api;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.splash.ICheckInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IGetADInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.ICheckCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.CheckInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.impl.GetADInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.splash.IHomePresenter;
import mvp.appsoftdev.oilwaiter.view.splash.IShowCheckView;

public class HomePresenter implements IHomePresenter {
    private IWelcomeInteractor mWelcomeInteractor;
    private ICheckInteractor mCheckInteractor;
    private IGetADInteractor mGetADInteractor;
    private IShowCheckView view;

    /**
     * Each presenter builds its own interactors, so no interactor state is shared with other
     * presenters.
     */
    public HomePresenter(IShowCheckView view) {
        this.view = view;
        this.mGetADInteractor = new GetADInteractor();
        this.mWelcomeInteractor = new WelcomeInteractor();
        this.mCheckInteractor = new CheckInteractor();
    }

    @Override
    public void checkUpdate(String urlPath) {
        // A failed check is ignored, so the view is called only when a CheckBean arrives.
        mCheckInteractor.getCheckMsg(urlPath, new ICheckCallback() {
            @Override
            public void onSuccess(CheckBean result) {
                view.needUpdate(result);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getWelcomeAD() {
        // This request and the advert request below are both started at once, so their callbacks
        // may arrive in either order.
        mWelcomeInteractor.getBasicDataVersion(new ICommonRequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty or null version means there is nothing to fetch, so getBasicData is
                // skipped.
                if (!TextUtils.isEmpty(result)) {
                    //更新本地数据
                    mWelcomeInteractor.getBasicData(result, new ICommonRequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });

        // Asks for image type 1. OilFragmentPresenter asks the same interactor for type 2.
        mGetADInteractor.getScrollImage(1, new ICommonRequestCallback<List<AD>>() {
            @Override
            public void onSuccess(List<AD> result) {
                // An empty list skips the download. Otherwise only the first advert's image is
                // used and the rest are ignored.
                if (result.size() != 0) {
                    String picPath = result.get(0).getImagerPath();
                    // The target name is fixed, so each download lands on the same welcome.png
                    // under the app's picture directory.
                    String fullPath = BaseApplication.getInstance().getPicPath() + "welcome.png";
                    HttpUtils httpUtils = new HttpUtils();
                    // In xUtils the two flags are autoResume true and autoRename false, so the
                    // file keeps the name welcome.png rather than taking one from the server.
                    httpUtils.download(Api.IMAGE_BASEPATH + picPath, fullPath, true, false,new RequestCallBack<File>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

}
