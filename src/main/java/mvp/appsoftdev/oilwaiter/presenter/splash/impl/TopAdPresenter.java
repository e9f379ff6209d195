/*
 * Handles claiming a bean reward and loading the gold configuration for the top advert view. The
 * presenter registers itself as the claim callback, so getBean leads to getBeanResult. A
 * successful claim shows the returned message and then reloads the user info. That info is stored
 * in the application object before the view is told to refresh. Failure messages are mapped to
 * string resources where known.
 */
package mvp.appsoftdev.oilwaiter.presenter.splash.impl;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.jallavo.oilwaiter.bean.personal.UserInfo;

import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigCallBack;
import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigInteractor;
import mvp.appsoftdev.oilwaiter.model.common.impl.BeanConfigInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IShareAdInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IShareAdCallback;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.ShareAdInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.splash.ITopAdPresenter;
import mvp.appsoftdev.oilwaiter.view.splash.ITopAdView;

public class TopAdPresenter implements ITopAdPresenter, IShareAdCallback {
    private ITopAdView mTopAdView;
    private IShareAdInteractor mTopAdInteractor;
    private IBeanConfigInteractor mBeanConfigInteractor;
    private IWelcomeInteractor mWelcome;

    public TopAdPresenter(ITopAdView view) {
        mTopAdView = view;
        mTopAdInteractor = new ShareAdInteractor();
        mBeanConfigInteractor = new BeanConfigInteractor();
        mWelcome = new WelcomeInteractor();
    }

    @Override
    public void getBean() {
        // The claim reports back through getBeanResult on this object.
        mTopAdInteractor.getBean(this);
    }

    @Override
    public void getBeanResult(boolean isSuccess, String msg) {
        if(isSuccess){
            mTopAdView.beanDeal(msg);
            // User info is refetched only after a successful claim, so the stored user reflects
            // the reward. If this fetch fails, nothing is shown.
            mWelcome.getUserInfoBean(new IWelcomeCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    //更新个人中心的用户信息
                    BaseApplication.getInstance().setUserInfo(userInfo);
                    mTopAdView.refreshUser();
                }

                @Override
                public void onFail(String msg) {
                }
            });
        }else{
            // A null message becomes the share_get_err text. The exact server text "No login or
            // unauthorized" becomes share_tip. Any other message is shown as received.
            if(msg == null){
                mTopAdView.beanDeal(BaseApplication.getInstance().getResources().getString(R.string.share_get_err));
            } else if("No login or unauthorized".equals(msg)){
                mTopAdView.beanDeal(BaseApplication.getInstance().getResources().getString(R.string.share_tip));
            }else{
                mTopAdView.beanDeal(msg);
            }
        }
    }

    @Override
    public void getGoldConfig() {
        mBeanConfigInteractor.getData(new IBeanConfigCallBack() {
            @Override
            public void getDataRequestResult(boolean isSuccess, String msg, BeanConfig data) {
                // All three values are forwarded unchanged, so the view must handle a failure and
                // a null config itself.
                mTopAdView.initGold(isSuccess, msg, data);
            }
        });
    }
}
