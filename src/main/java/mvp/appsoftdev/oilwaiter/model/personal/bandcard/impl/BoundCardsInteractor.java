/*
 * Sends three independent POST requests for bound bank cards and pay passwords, and passes each
 * server result unchanged to the caller's ICommonRequestCallback. The card query parses its reply
 * as BindedBank through CommonCallback. The two password calls read a String through
 * SimpleCallback and send only return_url. No state is kept between calls, so they can be made in
 * any order.
 */
package mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl;

import com.jallavo.oilwaiter.bean.personal.BindedBank;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.SimpleCallback;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.IBoundCardsInteractor;

public class BoundCardsInteractor implements IBoundCardsInteractor {

    @Override
    public void querybindedBankCard(final ICommonRequestCallback<BindedBank> callback) {
        // No parameters are added to this request; the reply is typed as BindedBank before it
        // reaches the caller.
        OkHttpUtils.post().url(Api.QUERY_BINDED_BANK_CARD).build().execute(new CommonCallback<BindedBank>() {
            @Override
            public void onFail(String errorDesc) {
                callback.onFail(errorDesc);
            }

            @Override
            public void onSuccess(BindedBank response) {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void setSinaPayPassword(String phone, final ICommonRequestCallback<String> callback) {
        // return_url is always Api.RETURN_URL; phone is not sent.
        OkHttpUtils.post().url(Api.SET_SINA_PAY_PASSWORD).addParams("return_url", Api.RETURN_URL).build().execute(new SimpleCallback<String>() {
            @Override
            public void onFail(String errorMsg) {
                callback.onFail(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                // The String reply is passed on as it arrives; nothing here parses it.
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void changeSinaPayPwPage(String phone, final ICommonRequestCallback<String> callback) {
        // Same request shape as setSinaPayPassword, but posted to CHANGE_SINA_PAY_PASSWORD; the
        // phone argument is likewise not sent.
        OkHttpUtils.post().url(Api.CHANGE_SINA_PAY_PASSWORD).addParams("return_url", Api.RETURN_URL).build().execute(new SimpleCallback<String>() {
            @Override
            public void onFail(String errorMsg) {
                callback.onFail(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }
        });
    }
}
