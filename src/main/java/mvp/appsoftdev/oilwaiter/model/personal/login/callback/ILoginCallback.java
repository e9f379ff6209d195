package mvp.appsoftdev.oilwaiter.model.personal.login.callback;

/**
 * 用户登陆网络请求返回
 */
public interface ILoginCallback {

    /**
     * 登陆成功
     *
     */
    void loginSuccess();

    /**
     * 登陆失败
     *
     * @param msg
     */
    void loginFail(String msg);
}
