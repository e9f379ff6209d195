/*
 * Account-linking contract: countdown start, ticks and timeout for a code, a linking success,
 * error tips and form-field errors, plus the errorFormat inherited from IValidateView.
 */
package mvp.appsoftdev.oilwaiter.view.personal.bankcard;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.common.base.IBaseListener;

import mvp.appsoftdev.oilwaiter.view.common.IValidateView;

public interface ICorrelateAccountView extends IBaseListener, IValidateView {

    void startCountDown();

    void refreshCountDown(int count);

    void onTimeOut();

    void onCorrelateSuc();

    void errorTips(String msg);

    /**
     * Takes the same parameters as the inherited errorFormat, but implementers must provide both
     * methods separately.
     */
    void startVerifiedForm(FormValidation validation, String wordTip);

}
