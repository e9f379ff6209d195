package mvp.appsoftdev.oilwaiter.model.personal.login;

import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.ILoginCallback;

public interface ILoginInteractor {

    /**
     * 获取手机验证码
     *
     * @param mobileNo  手机号
     * @param flag 1:登录时 其他:更换手机号时
     * @param authCodeCallback 结果回调
     */
    void getAuthCode(String mobileNo, int flag, IAuthCodeCallback authCodeCallback, IFormValidateCallback validateCallback);


    /**
     * 用户登陆
     *
     * @param mobileNo        用户名
     * @param authCode       验证码
     * @param loginCallback 登陆结果回调
     */
    void login(String mobileNo, String authCode, ILoginCallback loginCallback, IFormValidateCallback validateCallback);


}
