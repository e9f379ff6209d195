/*
 * Contract for reloading the current user's info.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.profile;

public interface IPersonalCenterPresenter {
    void refreshUserInfo();
}
