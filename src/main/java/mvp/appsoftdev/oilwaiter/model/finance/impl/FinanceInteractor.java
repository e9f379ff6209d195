/*
 * Fetches finance data over HTTP POST and hands the results to the caller's
 * ICommonRequestCallback. getSinaFundYield posts with no parameters and lets CommonListCallback
 * build the list. getFinanceHistory picks an endpoint and a parameter set from the FinanceType,
 * takes the list text out of the response's result object, and turns it into FinanceHistory items.
 * Both methods return at once and report only through the callback, on success or on failure.
 */
package mvp.appsoftdev.oilwaiter.model.finance.impl;

import com.jallavo.oilwaiter.bean.FinanceType;
import com.jallavo.oilwaiter.bean.finance.FinanceHistory;
import com.jallavo.oilwaiter.bean.finance.SinaFundYield;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.Callback;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonListCallback;
import com.common.util.json.JsonTools;
import com.common.util.lang.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IFinanceInteractor;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FinanceInteractor implements IFinanceInteractor {
    @Override
    public void getSinaFundYield(final ICommonRequestCallback<List<SinaFundYield>> callback) {
        // No parameters are sent, and success and failure are forwarded unchanged, so the caller
        // gets the list or the message exactly as CommonListCallback delivers it.
        OkHttpUtils.post().url(Api.GET_SINA_FUND_YIELD).build().execute(new CommonListCallback<SinaFundYield>() {
            @Override
            public void onSuccess(List<SinaFundYield> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    @Override
    public void getFinanceHistory(int weekNo, String startTime, String endTime, FinanceType tradeType, Integer pageNo, Integer pageSize, final ICommonRequestCallback<List<FinanceHistory>> callback) {
        // With a null tradeType the switch is skipped, so the request goes to FINANCE_HISTORY with
        // no parameters at all. String.valueOf on a null pageNo or pageSize yields the text
        // "null", which is then sent as is.
        Map<String, String> params = new HashMap<>();
        String url = Api.FINANCE_HISTORY;
        if (tradeType != null) {
            switch (tradeType) {
                case ALL:
                    params.put("page_no", String.valueOf(pageNo));
                    params.put("page_size", String.valueOf(pageSize));
                    // ALL and THOUSAND share FINANCE_HISTORY and the week filter; THOUSAND differs
                    // only by adding trade_type=bonus.
                    params.put("week", String.valueOf(weekNo));
                    url = Api.FINANCE_HISTORY;
                    break;
                case OIL:
                    // This endpoint takes camelCase keys, unlike the others. weekNo and the time
                    // range are not sent here, and rechargeType is always "1".
                    params.put("pageNo", String.valueOf(pageNo));
                    params.put("pageSize", String.valueOf(pageSize));
                    params.put("rechargeType", "1");
                    url = Api.GET_GAS_HISTORY;
                    break;
                case RECHARGE:
                    // Each time bound is sent only when it is not blank, so a null or empty value
                    // leaves that side of the range open. weekNo is not sent for RECHARGE or
                    // WITHDRAW.
                    if (!StringUtils.isBlank(startTime)) {
                        params.put("start_time", startTime);
                    }
                    if (!StringUtils.isBlank(endTime)) {
                        params.put("end_time", endTime);
                    }
                    params.put("page_no", String.valueOf(pageNo));
                    params.put("page_size", String.valueOf(pageSize));
                    url = Api.QUERY_YUYOUBAO_DEPOSIT;
                    break;
                case WITHDRAW:
                    if (!StringUtils.isBlank(startTime)) {
                        params.put("start_time", startTime);
                    }
                    if (!StringUtils.isBlank(endTime)) {
                        params.put("end_time", endTime);
                    }
                    params.put("page_no", String.valueOf(pageNo));
                    params.put("page_size", String.valueOf(pageSize));
                    url = Api.QUERY_YUYOUBAO_WITHDRAW;
                    break;
                case THOUSAND:
                    params.put("page_no", String.valueOf(pageNo));
                    params.put("page_size", String.valueOf(pageSize));
                    params.put("week", String.valueOf(weekNo));
                    params.put("trade_type", "bonus");
                    url = Api.FINANCE_HISTORY;
                    break;
            }
        }
        OkHttpUtils.post().url(url).params(params).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                // The endpoints name their list differently. The first key found in result among
                // detail_list, deposit_list, withdraw_list and content, checked in that order,
                // supplies the value, which is returned as raw JSON text. A missing result object
                // makes getJSONObject throw.
                JSONObject jsonObject = new JSONObject(response.body().string()).getJSONObject("result");
                if (jsonObject.has("detail_list")) {
                    return jsonObject.getString("detail_list");
                } else if (jsonObject.has("deposit_list")) {
                    return jsonObject.getString("deposit_list");
                } else if (jsonObject.has("withdraw_list")) {
                    return jsonObject.getString("withdraw_list");
                } else if (jsonObject.has("content")) {
                    return jsonObject.getString("content");
                }
                // This line is reached only when none of the four keys exist, so getString throws
                // a JSONException here rather than returning an empty list.
                return jsonObject.getString("detail_list");
            }

            @Override
            public void onError(Call call, Exception e) {
                // The exception message may be null, and it is passed on as is.
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // The text extracted by parseNetworkResponse is converted into FinanceHistory
                // objects only at this point.
                callback.onSuccess(JsonTools.jsonObjArray(response, FinanceHistory.class));
            }
        });
    }
}
