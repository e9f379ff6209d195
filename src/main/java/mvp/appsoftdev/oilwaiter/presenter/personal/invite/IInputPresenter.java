/*
 * Invite-code actions: submit a code, load configuration, reload user info.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.invite;

/**
 * 邀请码
 */
public interface IInputPresenter {
    void inputInviteCode(String inviteCode);

    void getBeanConfig();

    void refreshUserInfo();
}
