/*
 * Contract for a presenter that loads the user's info on the splash screen.
 */
package mvp.appsoftdev.oilwaiter.presenter.splash;

public interface IWelcomePresenter {
    void initUserInfo();
}
