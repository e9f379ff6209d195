/*
 * Receives a balance query's outcome: the parsed Balance on success, otherwise a message.
 */
package mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.callback;

import com.jallavo.oilwaiter.bean.personal.Balance;

public interface IGetBalanceCallback {
    void onSuccess(Balance response);

    void onFail(String msg);
}
