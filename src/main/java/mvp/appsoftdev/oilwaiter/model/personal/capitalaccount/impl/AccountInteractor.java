/*
 * Queries the account balance by posting a request with no parameters to the balance endpoint,
 * then relays the outcome to the caller's IGetBalanceCallback. CommonCallback turns the reply into
 * a Balance or a failure message before this class sees it.
 */
package mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.impl;

import com.jallavo.oilwaiter.bean.personal.Balance;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;

import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.IAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.callback.IGetBalanceCallback;

public class AccountInteractor implements IAccountInteractor {
    @Override
    public void getBalance(final IGetBalanceCallback callback) {
        OkHttpUtils.post()
                .url(Api.QUERY_SINA_BALANCE)
                .build()
                .execute(new CommonCallback<Balance>() {
                    @Override
                    public void onSuccess(Balance response) {
                        // Both outcomes are forwarded unchanged; this class adds no handling of
                        // its own.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }
}
