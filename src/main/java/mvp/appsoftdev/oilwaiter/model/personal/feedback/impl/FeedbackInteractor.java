/*
 * Submits user feedback text. Blank text is rejected locally through the validation callback with
 * FEEDBACK_IS_BLANK and a localized message. Any other text is posted to the feedback endpoint,
 * and the reply goes to the request callback. A rejected form never reaches requestCallback, and a
 * sent one never touches validateCallback.
 */
package mvp.appsoftdev.oilwaiter.model.personal.feedback.impl;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.common.util.lang.StringUtils;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.feedback.IFeedbackInteractor;

public class FeedbackInteractor implements IFeedbackInteractor {
    @Override
    public void feedback(String content, final ICommonRequestCallback<String> requestCallback, final IFormValidateCallback validateCallback) {
        // Blank content sends no request at all; only validateCallback hears about it.
        if(StringUtils.isBlank(content)) {
            validateCallback.errorFormat(FormValidation.FEEDBACK_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.feedback_no_content));
        }else{
            OkHttpUtils.post()
                    .url(Api.FEEDBACK)
                    .addParams("content", content)
                    .build()
                    .execute(new CommonCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // The server's response string is passed through without
                            // interpretation.
                            requestCallback.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            requestCallback.onFail(msg);
                        }
                    });
        }
    }
}
