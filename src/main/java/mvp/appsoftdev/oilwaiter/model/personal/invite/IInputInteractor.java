package mvp.appsoftdev.oilwaiter.model.personal.invite;

/**
 * The result arrives later through callBack, not as a return value.
 */
public interface IInputInteractor {

    /**
     * 输入邀请码
     *
     * @param inviteCode
     * @param callBack
     */
    void inputInviteCode(String inviteCode, IInviteCallBack callBack);
}
