/*
 * Receives real-name authentication outcomes: success, failure text, a form validation error, or
 * an already existing account.
 */
package mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback;

import com.jallavo.oilwaiter.bean.FormValidation;

public interface IRealNameAuthCallback {
    void authSuc();
    void authFail(String errorDesc);
    void formValidateError(FormValidation formValidation, String msg);
    void sinaAccountExist(String errorDesc);
}
