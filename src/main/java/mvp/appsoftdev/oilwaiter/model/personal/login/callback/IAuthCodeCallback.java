package mvp.appsoftdev.oilwaiter.model.personal.login.callback;

import java.util.Map;

public interface IAuthCodeCallback {

    /**
     * 获取验证码成功
     * @param data
     */
    void onGetAuthCodeSuccess(Map<String,String> data);


    /**
     * 验证码剩余时间
     *
     * @param time
     */
    void authTimeRemain(int time);

    /**
     * 验证码失效
     */
    void onTimeOut();

    /**
     * 获取验证码失败
     *
     * @param msg
     */
    void onGetAuthCodeFail(String msg);
}
