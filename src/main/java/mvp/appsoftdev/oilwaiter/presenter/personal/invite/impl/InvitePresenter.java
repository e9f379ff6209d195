/*
 * Drives the invite-friends screen: getBean submits through the share interactor, and getConfig
 * loads the bean configuration. getBean reports the outcome to the view through shareDeal either
 * way. Only when that outcome succeeded does it chain a user-info request, whose result is stored
 * on BaseApplication before the view refreshes. getConfig hands a successful BeanConfig to
 * initBeanCongif and a failure message to errorTip. The three interactors are created once in the
 * constructor.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.invite.impl;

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
import mvp.appsoftdev.oilwaiter.presenter.personal.invite.IInvitePresenter;
import mvp.appsoftdev.oilwaiter.view.personal.invite.IInviteView;

public class InvitePresenter implements IInvitePresenter {
    private IInviteView mInviteView;
    private IShareAdInteractor mShareAdInteractor;
    private IBeanConfigInteractor mGoldConfigInteractor;
    private IWelcomeInteractor mWelcome;

    public InvitePresenter(IInviteView inviteView) {
        mInviteView = inviteView;
        mShareAdInteractor = new ShareAdInteractor();
        mGoldConfigInteractor = new BeanConfigInteractor();
        mWelcome = new WelcomeInteractor();
    }

    @Override
    public void getBean() {
        mShareAdInteractor.getBean(new IShareAdCallback() {
            @Override
            public void getBeanResult(boolean isSucceed, String msg) {
                // shareDeal runs for both outcomes and before any user-info request, so the view
                // sees the result even when no refresh follows.
                mInviteView.shareDeal(isSucceed, msg);
                if (isSucceed) {
                    mWelcome.getUserInfoBean(new IWelcomeCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            // The fetched UserInfo is saved on the BaseApplication instance before
                            // the view refreshes, so anything that later reads it there gets the
                            // new data.
                            BaseApplication.getInstance().setUserInfo(userInfo);
                            mInviteView.refreshUser(userInfo);
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void getConfig() {
        mGoldConfigInteractor.getData(new IBeanConfigCallBack() {
            @Override
            public void getDataRequestResult(boolean isSucceed, String msg, BeanConfig beanConfig) {
                // On failure the BeanConfig argument is not used, and only msg goes to the view.
                if (isSucceed) {
                    mInviteView.initBeanCongif(beanConfig);
                } else {
                    mInviteView.errorTip(msg);
                }
            }
        });
    }
}
