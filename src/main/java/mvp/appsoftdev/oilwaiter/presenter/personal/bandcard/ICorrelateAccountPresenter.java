package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard;

/**
 * 关联新浪支付界面Presenter类
 */

public interface ICorrelateAccountPresenter {
    /**
     * 获取验证码
     * @param idCard 身份证号码
     */
    void getValidCode(String idCard);

    /**
     * 提交关联信息请求
     * @param idCard   身份证号码
     * @param captcha  验证码
     */
    void submit(String idCard, String captcha);
}
