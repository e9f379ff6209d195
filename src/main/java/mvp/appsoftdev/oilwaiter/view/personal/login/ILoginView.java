/*
 * Login callbacks that inherit auth-code handling, then receive the logged-in UserInfo or a
 * failure message.
 */
package mvp.appsoftdev.oilwaiter.view.personal.login;

import com.jallavo.oilwaiter.bean.personal.UserInfo;

import mvp.appsoftdev.oilwaiter.view.common.IGetAuthCodeView;

/**
 * Description:登录接口
 */

public interface ILoginView extends IGetAuthCodeView {

    void loginSuccess(UserInfo user);

    void loginFail(String msg);
}
