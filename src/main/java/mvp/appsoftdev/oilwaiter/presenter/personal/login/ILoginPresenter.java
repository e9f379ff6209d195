/*
 * Adds login by mobile number and auth code to the inherited auth-code request.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.login;

import mvp.appsoftdev.oilwaiter.presenter.common.IGetAuthCodePresenter;

/**
 * 登录
 */
public interface ILoginPresenter extends IGetAuthCodePresenter {
    void login(String mobileNo, String authCode);
}
