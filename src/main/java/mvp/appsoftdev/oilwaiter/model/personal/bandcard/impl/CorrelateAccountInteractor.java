/*
 * Links an existing account by identity card in two steps: request a captcha, then submit the card
 * number together with that captcha. Both values are RSA-encrypted with Api.PUBLIC_KEY and
 * Base64-encoded before posting. A successful captcha request also starts a 60-second countdown
 * that reports the remaining seconds to the same callback.
 */
package mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.SimpleCallback;
import com.common.util.security.RSAUtils;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.ICorrelateAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;

public class CorrelateAccountInteractor implements ICorrelateAccountInteractor {

    @Override
    public void getCaptchaForCorrelateExistAccount(String idCard, final IAuthCodeCallback callback) {
        OkHttpUtils.post().url(Api.GET_CAPTCHA_FOR_CORRELATE_SINA_ACCOUNT)
                .addParams("identityCard", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, idCard))
                .build().execute(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // No data is handed on; the caller only learns that the code was sent.
                callback.onGetAuthCodeSuccess(null);

                // Runs for 60 000 ms with a tick every 1 000 ms; each successful request starts
                // its own timer.
                CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 42 700 ms remaining is reported as 42.
                        int time = (int) (millisUntilFinished / 1000);
                        callback.authTimeRemain(time);
                    }

                    @Override
                    public void onFinish() {
                        // Tells the caller the 60 seconds have run out.
                        callback.onTimeOut();
                        this.cancel();
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onFail(String errorDesc) {
                callback.onGetAuthCodeFail(errorDesc);
            }
        });
    }

    @Override
    public void correlateExistAccount(String idCard, String captcha,
                                      final ICommonRequestCallback<String> requestCallback,
                                      final IFormValidateCallback validateCallback) {
        // Only the captcha is checked: a null or empty captcha reports VALID_CODE_IS_BLANK with
        // the localized message, and no request is made. The identity card is not validated here.
        if (TextUtils.isEmpty(captcha)) {
            validateCallback.errorFormat(FormValidation.VALID_CODE_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_valid_code_is_blank));
        } else {
            OkHttpUtils.post().url(Api.CORRELATE_SINA_ACCOUNT)
                    .addParams("identityCard", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, idCard))
                    .addParams("captcha", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, captcha))
                    .build().execute(new SimpleCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The server's String reply is forwarded unchanged.
                    requestCallback.onSuccess(data);
                }

                @Override
                public void onFail(String errorDesc) {
                    requestCallback.onFail(errorDesc);
                }
            });
        }
    }
}
