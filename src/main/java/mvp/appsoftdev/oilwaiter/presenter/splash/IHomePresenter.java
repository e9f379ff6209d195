/*
 * Contract for a presenter that checks for app updates and loads the welcome advert.
 */
package mvp.appsoftdev.oilwaiter.presenter.splash;

public interface IHomePresenter {
    void checkUpdate(String urlPath);

    void getWelcomeAD();
}
