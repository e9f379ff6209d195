/*
 * Drives the station detail page by routing three requests to one view: the station's details, a
 * page of its comments, and a bean claim that may be followed by a user info reload. Station and
 * comment requests go through a StationInteractor, the claim goes through a ShareAdInteractor, and
 * the reload goes through a WelcomeInteractor, all built in the constructor. Every failure message
 * ends up in the view's errorTips, so the view cannot tell from the call alone which request
 * failed.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.StationComment;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IStationInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.StationInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IShareAdInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IShareAdCallback;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.ShareAdInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IStationDetailPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IStationDetailView;

/**
 * 加油站详情页面Presenter类
 */

public class StationDetailPresenter implements IStationDetailPresenter {

    private IStationDetailView mStationDetailView;
    private IStationInteractor mOilInteractor;
    private IShareAdInteractor mShareAdInteractor;
    private IWelcomeInteractor mWelcomeInteractor;

    public StationDetailPresenter(IStationDetailView stationDetailView) {
        this.mStationDetailView = stationDetailView;
        mOilInteractor = new StationInteractor();
        mShareAdInteractor = new ShareAdInteractor();
        mWelcomeInteractor = new WelcomeInteractor();
    }

    @Override
    public void getStationDetailData(String id) {
        mOilInteractor.getGasStationDetail(id, new ICommonRequestCallback<GasStation>() {
            @Override
            public void onSuccess(GasStation result) {
                mStationDetailView.initStationDetail(result);
            }

            @Override
            public void onFail(String msg) {
                mStationDetailView.errorTips(msg);
            }
        });
    }

    @Override
    public void getCommentListData(String id,Integer pageNo, Integer pageSize) {
        // Comments arrive through loadCommentList with no page flag, so the view gets only the
        // list and not which pageNo produced it.
        mOilInteractor.getStationComments(id, pageNo, pageSize, new ICommonRequestCallback<List<StationComment>>() {
            @Override
            public void onSuccess(List<StationComment> result) {
                mStationDetailView.loadCommentList(result);
            }

            @Override
            public void onFail(String msg) {
                mStationDetailView.errorTips(msg);
            }
        });
    }

    @Override
    public void getBean() {
        mShareAdInteractor.getBean(new IShareAdCallback() {
            @Override
            public void getBeanResult(boolean success, String msg) {
                // beanDeal receives the message before success is checked, so the view is given it
                // for both outcomes.
                mStationDetailView.beanDeal(msg);
                if (success){
                    // The user info reload runs only after a successful claim, as a second request
                    // chained inside the first callback.
                    mWelcomeInteractor.getUserInfoBean(new IWelcomeCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            // The user is stored on the application-wide BaseApplication instance
                            // before refreshUser is called, so the view refreshes only after the
                            // shared user info has been replaced.
                            BaseApplication.getInstance().setUserInfo(userInfo);
                            mStationDetailView.refreshUser();
                        }

                        @Override
                        public void onFail(String msg) {
                            mStationDetailView.errorTips(msg);
                        }
                    });
                }
            }
        });
    }
}
