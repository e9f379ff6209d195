/*
 * Contract for logging out and checking for an app update.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.setting;

public interface ISettingPresenter {
    void logout();

    void checkUpdate(String checkUrl);
}
