/*
 * Reports a mobile-number change: success with a flag and message, or a failure message.
 */
package mvp.appsoftdev.oilwaiter.model.personal.profile.callback;

public interface IChangeMobileNoCallback {

    void changeSuccess(boolean flag, String msg);


    void changeFail(String msg);
}
