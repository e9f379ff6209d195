/*
 * Runs the login flow by acting as every callback its interactors need, so all replies come back
 * to this one object and are relayed to the view. getAuthCode and login each pass this presenter
 * twice, as the result callback and as the form-validation callback. A successful code request
 * starts the view's countdown, which authTimeRemain then updates and onTimeOut ends. A successful
 * login does not report success at once. It first fetches user info, and only that fetch's result
 * calls loginSuccess on the view.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.login.impl;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.UserInfo;

import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.ILoginInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.ILoginCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.impl.LoginInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.login.ILoginPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.login.ILoginView;

/**
 * 登录
 */
public class LoginPresenter implements ILoginPresenter, IAuthCodeCallback, ILoginCallback, IWelcomeCallback, IFormValidateCallback {
    private ILoginView mLoginView;
    private ILoginInteractor mLoginInteractor;
    private IWelcomeInteractor mWelcomeInteractor;

    public LoginPresenter(ILoginView loginView) {
        mLoginView = loginView;
        mLoginInteractor = new LoginInteractor();
        mWelcomeInteractor = new WelcomeInteractor();
    }

    @Override
    public void getAuthCode(String mobileNo) {
        mLoginInteractor.getAuthCode(mobileNo, 1, this, this);
    }

    @Override
    public void login(String mobileNo, String authCode) {
        mLoginInteractor.login(mobileNo, authCode, this, this);
    }

    @Override
    public void onGetAuthCodeSuccess(Map<String, String> data) {
        mLoginView.startCountDown();
    }

    @Override
    public void onGetAuthCodeFail(String errorMsg) {
        mLoginView.onGetCodeFail(errorMsg);
    }

    @Override
    public void authTimeRemain(int timeRemain) {
        mLoginView.refreshCountDown(timeRemain);
    }

    @Override
    public void onTimeOut() {
        mLoginView.onTimeOut();
    }

    @Override
    public void loginSuccess() {
        // The view hears loginSuccess only after user info arrives, so it receives the UserInfo
        // along with it.
        mWelcomeInteractor.getUserInfoBean(this);
    }

    @Override
    public void loginFail(String errorMsg) {
        mLoginView.loginFail(errorMsg);
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        mLoginView.loginSuccess(userInfo);
    }

    /**
     * A failed user-info fetch after a good login reaches the view as a login failure, just as
     * loginFail does.
     */
    @Override
    public void onFail(String errorMsg) {
        mLoginView.loginFail(errorMsg);
    }

    @Override
    public void errorFormat(FormValidation type, String errorMsg) {
        mLoginView.errorFormat(type, errorMsg);
    }
}
