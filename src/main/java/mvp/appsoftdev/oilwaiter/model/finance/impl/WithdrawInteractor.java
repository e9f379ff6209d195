/*
 * Checks a withdrawal amount locally before posting it, and looks up a withdrawal's outcome by its
 * order code. A rejected amount is reported through the IFormValidateCallback and no request is
 * sent. Accepted amounts and result queries report through the ICommonRequestCallback.
 */
package mvp.appsoftdev.oilwaiter.model.finance.impl;

import android.text.TextUtils;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.finance.WithdrawApplyPage;
import com.jallavo.oilwaiter.bean.finance.WithdrawResult;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IWithdrawInteractor;

/**
 * 提现Model层实现类
 */

public class WithdrawInteractor implements IWithdrawInteractor {

    @Override
    public void getWithdrawPage(String sum, final ICommonRequestCallback<WithdrawApplyPage> requestCallback, IFormValidateCallback validateCallback) {
        // TextUtils.isEmpty treats null and "" alike, so both get WITHDRAW_SUM_IS_INVALID without
        // reaching parseFloat.
        if (TextUtils.isEmpty(sum)) {
            validateCallback.errorFormat(FormValidation.WITHDRAW_SUM_IS_INVALID, BaseApplication.getInstance().getResources().getString(R.string.invalid_withdraw_sum));
        } else if (Float.parseFloat(sum) <= 0.00f) {
            validateCallback.errorFormat(FormValidation.WITHDRAW_SUM_IS_INVALID, BaseApplication.getInstance().getResources().getString(R.string.invalid_withdraw_sum));
        } else {
            // The sum is posted exactly as typed, with the fixed RETURN_URL.
            OkHttpUtils.post().url(Api.MONEY_BABY_WITHDRAW).addParams("amount", sum).addParams("return_url", Api.RETURN_URL).build().execute(new CommonCallback<WithdrawApplyPage>() {
                @Override
                public void onSuccess(WithdrawApplyPage response) {
                    requestCallback.onSuccess(response);
                }

                @Override
                public void onFail(String msg) {
                    requestCallback.onFail(msg);
                }
            });
        }
    }

    @Override
    public void getWithdrawResult(String orderCode, final ICommonRequestCallback<WithdrawResult> callback) {
        // The order code is posted as orderCode with no local check, and the response or failure
        // message is forwarded unchanged.
        OkHttpUtils.post().url(Api.QUERY_WITHDRAW).addParams("orderCode", orderCode).build().execute(new CommonCallback<WithdrawResult>() {
            @Override
            public void onSuccess(WithdrawResult response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }
}
