package mvp.appsoftdev.oilwaiter.view.personal.bankcard;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.common.base.IBaseListener;

public interface IVerifiedCardView extends IBaseListener {

    void startVerifiedForm(FormValidation validation, String wordTip);

    /**
     * Takes the ticket, unlike the argument-free startCountDown in IGetAuthCodeView and
     * ICorrelateAccountView.
     */
    void startCountDown(String ticket);

    void refreshCountDown(int count);

    void onTimeOut();

    void errorTips(String msg);

    void onBindingSuccess();
}
