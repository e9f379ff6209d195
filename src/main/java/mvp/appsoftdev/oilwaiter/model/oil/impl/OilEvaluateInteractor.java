/*
 * Validates a station evaluation held in a string map and, if every check passes, posts it to the
 * comment-saving endpoint. Checks run in a fixed order: environment score, service score, oil
 * score, then content. The first failure goes to the validation callback and ends the call, so no
 * request is made. Only the network outcome reaches the request callback, and it is relayed
 * unchanged from the HTTP callback.
 */
package mvp.appsoftdev.oilwaiter.model.oil.impl;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.common.util.lang.StringUtils;

import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IOilEvaluateInteractor;

public class OilEvaluateInteractor implements IOilEvaluateInteractor {

    @Override
    public void submit(Map<String, String> params, final ICommonRequestCallback<String> callBack,
                       IFormValidateCallback callback) {

        // A blank or missing score, or a value such as "0" or "0.0" that parses to 0, is reported
        // as not chosen.
        if (StringUtils.isBlank(params.get("environmentScore")) ||
                Float.parseFloat(params.get("environmentScore")) == 0) {
            callback.errorFormat(FormValidation.ENVIRONMENT_SCORE_IS_BLANK, "油站环境未选择");
            return;
        }

        // A score that is present but not numeric makes Float.parseFloat throw
        // NumberFormatException out of submit instead of reaching either callback.
        if (StringUtils.isBlank(params.get("serviceScore")) ||
                Float.parseFloat(params.get("serviceScore")) == 0) {
            callback.errorFormat(FormValidation.SERVICE_SCORE_IS_BLANK, "服务态度未选择");
            return;
        }

        if (StringUtils.isBlank(params.get("oilScore")) ||
                Float.parseFloat(params.get("oilScore")) == 0) {
            callback.errorFormat(FormValidation.OIL_SCORE_IS_BLANK, "油品质量为选择");
            return;
        }

        String content = params.get("content");
        if (StringUtils.isBlank(content)) {
            callback.errorFormat(FormValidation.EVALUATE_CONTENT_IS_BLANK, "评价内容为空");
            return;
        }
        // Content must be shorter than 200 chars as counted by String.length, so 199 passes and
        // 200 is rejected.
        if (content.length() >= 200) {
            callback.errorFormat(FormValidation.EVALUATE_CONTENT_LENGTH_OVERSTEP, "评价内容超出字数限制");
            return;
        }

        // Scores are sent as their integer part, so "4.5" is posted as "4". orderId, stationId and
        // stationName pass through without checks.
        OkHttpUtils
                .post()
                .url(Api.SAVE_COMMENT)
                .addParams("orderId", params.get("orderId"))
                .addParams("stationId", params.get("stationId"))
                .addParams("stationName", params.get("stationName"))
                .addParams("environmentScore", "" + (int) Float.parseFloat(params.get("environmentScore")))
                .addParams("serviceScore", "" + (int) Float.parseFloat(params.get("serviceScore")))
                .addParams("oilScore", "" + (int) Float.parseFloat(params.get("oilScore")))
                .addParams("content", params.get("content"))
                .build()
                .execute(new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Success goes to callBack, the request callback; the validation callback
                        // is used only before the request.
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail(msg);
                    }
                });

    }

}
