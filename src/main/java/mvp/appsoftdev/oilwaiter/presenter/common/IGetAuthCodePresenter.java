/*
 * Declares the presenter call that requests an auth code for a phone number.
 */
package mvp.appsoftdev.oilwaiter.presenter.common;

public interface IGetAuthCodePresenter {

    void getAuthCode(String phoneNo);
}
