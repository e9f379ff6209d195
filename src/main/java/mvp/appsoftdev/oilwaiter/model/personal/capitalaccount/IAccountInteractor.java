/*
 * Contract for fetching the current account balance, delivered through a callback.
 */
package mvp.appsoftdev.oilwaiter.model.personal.capitalaccount;

import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.callback.IGetBalanceCallback;

public interface IAccountInteractor {

    void getBalance(IGetBalanceCallback callback);

}
