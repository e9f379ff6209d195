/*
 * Lets an invite view request getBean and load the configuration.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.invite;

/**
 * 邀请好友
 */
public interface IInvitePresenter {
    void getBean();

    void getConfig();
}
