package mvp.appsoftdev.oilwaiter.model.personal.invite;

/**
 * In InputInteractor, msg is null on success and holds error text otherwise.
 */
public interface IInviteCallBack {

    /**
     * 输入邀请码请求结果
     *
     * @param result
     * @param msg
     */
    void getDataRequestResult(boolean result, String msg);
}
