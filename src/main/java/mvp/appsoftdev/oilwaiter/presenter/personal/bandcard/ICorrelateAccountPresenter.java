package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard;

/**
 * 关联新浪支付界面Presenter类
 */

public interface ICorrelateAccountPresenter {
    /**
     * 获取验证码
     * @param phone 手机号码
     */
    void getValidCode(String phone);

    /**
     * 提交关联信息请求
     * @param phone   手机号码
     * @param code  验证码
     */
    void submit(String phone, String code);
}
