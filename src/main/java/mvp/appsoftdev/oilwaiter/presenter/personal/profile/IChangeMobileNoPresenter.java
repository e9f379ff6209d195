package mvp.appsoftdev.oilwaiter.presenter.personal.profile;

/**
 * Two-step contract: request an auth code, then change the number.
 */
public interface IChangeMobileNoPresenter {
    void getAuthCode(String mobileNo);

    void changeMobileNo(String mobileNo, String authCode);
}
