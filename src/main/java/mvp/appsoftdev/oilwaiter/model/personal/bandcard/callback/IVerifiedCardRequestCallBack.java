/*
 * Receives bank card binding outcomes: failure text, success with a value map, or a form
 * validation error with its message.
 */
package mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback;

import com.jallavo.oilwaiter.bean.FormValidation;

import java.util.Map;

/**
 * <p>绑定银行卡回调</p>
 */
public interface IVerifiedCardRequestCallBack {
    void onBindingBankCardFail(String errorDesc);
    void onBindingBankSuccess(Map<String, String> map);
    void verifiedFormCallBack(FormValidation errorType, String validMessage);
}
