/*
 * Receives the capital-account result: a Balance, or an error message.
 */
package mvp.appsoftdev.oilwaiter.view.personal.capitalaccount;

import com.jallavo.oilwaiter.bean.personal.Balance;

/**
 * Description:资金账户
 */

public interface IAccountView {

    void onSuccess(Balance balance);

    void onFail(String error);
}
