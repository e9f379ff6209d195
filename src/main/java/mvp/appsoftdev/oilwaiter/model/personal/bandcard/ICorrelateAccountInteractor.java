package mvp.appsoftdev.oilwaiter.model.personal.bandcard;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;

/**
 * <p>关联新浪账户</p>
 */
public interface ICorrelateAccountInteractor {

    /**
     * <p>关联已有新浪账户 - 获取验证码</p>
     */
    void getCaptchaForCorrelateExistAccount(String idCard, IAuthCodeCallback callback);

    /**
     * <p>关联已有新浪账户</p>
     */
    void correlateExistAccount(final String idCard,
                               final String captcha,
                               final ICommonRequestCallback<String> requestCallback,
                               final IFormValidateCallback validateCallback);
}
