/*
 * Validates a mobile number, and for login also a verification code, then sends the matching POST
 * request. Form problems go to IFormValidateCallback, and server results go to the auth-code or
 * login callback. getAuthCode RSA-encrypts the number with the app's public key and Base64-encodes
 * it before sending. On success it starts a 60-second countdown that reports through the same
 * callback. login posts the raw number and code and marks the application as logged in once the
 * server accepts them. Checks run in order and stop at the first failure, so invalid input sends
 * no request.
 */
package mvp.appsoftdev.oilwaiter.model.personal.login.impl;

import android.os.CountDownTimer;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.common.util.ValidateUtils;
import com.common.util.lang.StringUtils;
import com.common.util.security.Base64Utils;
import com.common.util.security.RSAUtils;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.ILoginInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.ILoginCallback;

public class LoginInteractor implements ILoginInteractor {

    @Override
    public void getAuthCode(final String mobileNo, int type, final IAuthCodeCallback authCodeCallback, IFormValidateCallback validateCallback) {
        // The blank check comes before the format check, so an empty field gets the blank message
        // rather than a format error.
        if (StringUtils.isBlank(mobileNo)) {
            validateCallback.errorFormat(FormValidation.PHONE_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_phone_is_blank));
        } else if (!ValidateUtils.Mobile(mobileNo)) {
            validateCallback.errorFormat(FormValidation.ERROR_MOBILE_NO_FORMAT, BaseApplication.getInstance().getResources().getString(R.string.mobile_no_format_error));
        } else {
            PublicKey pk = null;
            try {
                pk = RSAUtils.loadPublicKey(Api.PUBLIC_KEY);
                //明文
                byte[] encryptNo = RSAUtils.encryptData(mobileNo.getBytes(), pk);
                // Base64 turns the binary RSA ciphertext of the number's default-charset bytes
                // into text that can travel as a form parameter.
                String data = Base64Utils.encode(encryptNo);
                // A type of 1 selects the login code endpoint; any other value selects the
                // change-mobile endpoint.
                OkHttpUtils
                        .post()
                        .url(type == 1 ? Api.MSG_AUTH_CODE : Api.CAPTCHA_CHANGE_MOBILE_NO)
                        .addParams("mobileNo", data)
                        .build()
                        .execute(new CommonCallback<String>() {
                            @Override
                            public void onFail(String msg) {
                                authCodeCallback.onGetAuthCodeFail(msg);
                            }

                            @Override
                            public void onSuccess(String response) {
                                // Success is reported with null data before the countdown starts,
                                // so implementations must not expect a map here.
                                authCodeCallback.onGetAuthCodeSuccess(null);
                                // Ticks every second for 60 seconds; integer division truncates
                                // the remainder, so 42500 ms remaining reports 42.
                                new CountDownTimer(60000L, 1000L) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        authCodeCallback.authTimeRemain((int) (millisUntilFinished / 1000L));
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Fires once, when the countdown reaches zero.
                                        authCodeCallback.onTimeOut();
                                        cancel();
                                    }
                                }.start();
                            }
                        });
            } catch (NoSuchAlgorithmException e) {
                // If loading the key or encrypting fails, execution ends in these handlers: only a
                // stack trace is printed, and none of the callbacks is invoked.
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }

    @Override
    public void login(String mobileNo, String authCode, final ILoginCallback loginCallback, IFormValidateCallback validateCallback) {
        if (StringUtils.isBlank(mobileNo)) {
            validateCallback.errorFormat(FormValidation.PHONE_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_phone_is_blank));
        } else if (!ValidateUtils.Mobile(mobileNo)) {
            validateCallback.errorFormat(FormValidation.ERROR_MOBILE_NO_FORMAT, BaseApplication.getInstance().getResources().getString(R.string.mobile_no_format_error));
        } else if (StringUtils.isBlank(authCode)) {
            // The code is only checked for blankness; its format is left to the server.
            validateCallback.errorFormat(FormValidation.VALID_CODE_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_valid_code_is_blank));
        } else {
            // rememberMe is always sent as the string true.
            OkHttpUtils
                    .post()
                    .url(Api.LOGIN)
                    .addParams("username", mobileNo)
                    .addParams("captcha", authCode)
                    .addParams("rememberMe", String.valueOf(true))
                    .build()
                    .execute(new CommonCallback<String>() {
                        @Override
                        public void onFail(String msg) {
                            loginCallback.loginFail(msg);
                        }

                        @Override
                        public void onSuccess(String response) {
                            // loginSuccess runs before the global login flag is set, so code
                            // inside it still sees the application as logged out.
                            loginCallback.loginSuccess();
                            BaseApplication.getInstance().setLogin(true);
                        }
                    });
        }
    }
}
