/*
 * Drives the invite-code screen by turning view requests into calls on three interactors and
 * reporting results through the view. inputInviteCode submits the code, and on success tells the
 * view and then calls refreshUserInfo, so fresh user data follows every successful submission.
 * getBeanConfig loads a BeanConfig for the view. Failures of both submission and configuration
 * reach the view through the same errorTips method. Each interactor is created in the constructor
 * and kept for the presenter's lifetime.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.invite.impl;

import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.jallavo.oilwaiter.bean.personal.UserInfo;

import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigCallBack;
import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigInteractor;
import mvp.appsoftdev.oilwaiter.model.common.impl.BeanConfigInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.invite.IInputInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.invite.IInviteCallBack;
import mvp.appsoftdev.oilwaiter.model.personal.invite.impl.InputInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.invite.IInputPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.invite.IInputInviteView;

public class InputPresenter implements IInputPresenter {
    private IInputInviteView mView;
    private IInputInteractor mInputInteractor;
    private IBeanConfigInteractor mBean;
    private IWelcomeInteractor mWelcome;

    /**
     * All three interactors are created here, so every method can be called right after
     * construction.
     */
    public InputPresenter(IInputInviteView view) {
        this.mView = view;
        this.mInputInteractor = new InputInteractor();
        this.mBean = new BeanConfigInteractor();
        this.mWelcome = new WelcomeInteractor();
    }

    @Override
    public void inputInviteCode(final String inviteCode) {
        mInputInteractor.inputInviteCode(inviteCode, new IInviteCallBack() {
            @Override
            public void getDataRequestResult(boolean isSucceed, String msg) {
                // On success the view first shows confirmation, and then a second request for user
                // info starts. On failure the refresh is skipped and msg is shown instead.
                if (isSucceed) {
                    mView.inputCodeSuc();
                    refreshUserInfo();
                } else {
                    mView.errorTips(msg);
                }
            }
        });
    }

    @Override
    public void getBeanConfig() {
        mBean.getData(new IBeanConfigCallBack() {
            @Override
            public void getDataRequestResult(boolean isSucceed, String msg, BeanConfig beanConfig) {
                if (isSucceed) {
                    mView.getBeanConfigSuc(beanConfig);
                } else {
                    mView.errorTips(msg);
                }
            }
        });
    }

    @Override
    public void refreshUserInfo() {
        // Only a successful fetch reaches the view. The UserInfo goes to the view's
        // refreshUserInfo and, unlike in InvitePresenter, is not saved on BaseApplication.
        mWelcome.getUserInfoBean(new IWelcomeCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                mView.refreshUserInfo(userInfo);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
