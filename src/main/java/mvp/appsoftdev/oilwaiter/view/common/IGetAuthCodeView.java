/*
 * Callbacks for an auth-code request: countdown start, per-tick updates, timeout and failure, plus
 * the inherited field-format errors.
 */
package mvp.appsoftdev.oilwaiter.view.common;

public interface IGetAuthCodeView extends IValidateView {

    void startCountDown();

    void refreshCountDown(int count);

    void onTimeOut();

    void onGetCodeFail(String errorMsg);

}
