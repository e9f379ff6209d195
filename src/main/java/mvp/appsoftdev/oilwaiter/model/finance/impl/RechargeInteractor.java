/*
 * Checks a recharge amount locally before posting it, and queries the outcome of a recharge by its
 * order code. An out-of-range amount goes to the IFormValidateCallback with a FormValidation code
 * and a string-resource message, and no request is made. Valid amounts and every result query
 * report through the ICommonRequestCallback.
 */
package mvp.appsoftdev.oilwaiter.model.finance.impl;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.finance.RechargePayPage;
import com.jallavo.oilwaiter.bean.finance.RechargeResult;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IRechargeInteractor;

/**
 * 充值Model层实现类
 */

public class RechargeInteractor implements IRechargeInteractor {
    @Override
    public void getRechargePage(String sum, final ICommonRequestCallback<RechargePayPage> requestCallback, IFormValidateCallback validateCallback) {
        // Both limits are inclusive: "1.99" is below the limit, "2" and "5000" pass, and "5000.01"
        // exceeds it. A non-numeric sum makes Float.parseFloat throw NumberFormatException, and a
        // null sum throws NullPointerException, before any callback runs.
        if (Float.parseFloat(sum) < 2.0F) {
            validateCallback.errorFormat(FormValidation.RECHARGE_SUM_EXCEEDS_BOTTOM_LIMIT, BaseApplication.getInstance().getResources().getString(R.string.recharge_sum_exceeds_bottom_limit_tips));
        } else if (Float.parseFloat(sum) > 5000.0F) {
            validateCallback.errorFormat(FormValidation.RECHARGE_SUM_EXCEEDS_TOP_LIMIT, BaseApplication.getInstance().getResources().getString(R.string.recharge_sum_exceeds_top_limit_tips));
        } else {
            // The original text, not the parsed float, is sent as amount, together with the fixed
            // RETURN_URL.
            OkHttpUtils.post().url(Api.MONEY_BABY_RECHARGE).addParams("amount", sum).addParams("return_url", Api.RETURN_URL).build().execute(new CommonCallback<RechargePayPage>() {
                @Override
                public void onSuccess(RechargePayPage response) {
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
    public void getRechargeResult(String orderCode, final ICommonRequestCallback<RechargeResult> callback) {
        // The order code is posted without any local check, and the result or failure message goes
        // straight to the callback.
        OkHttpUtils.post().url(Api.QUERY_RECHARGE).addParams("orderCode", orderCode).build().execute(new CommonCallback<RechargeResult>() {
            @Override
            public void onSuccess(RechargeResult response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }
}
