/*
 * Binds a bank card in two requests. getValidCode posts card, phone and area details, plus the
 * name and certificate number for users not yet verified. On success it hands back a ticket and
 * starts a 60-second countdown. submit then posts the card details with that ticket and the
 * entered code. Sensitive fields are RSA-encrypted with Api.PUBLIC_KEY and Base64-encoded. The two
 * refresh methods write verification and binding flags into the application's shared user info,
 * and the verification flag decides which fields the next getValidCode sends.
 */
package mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl;

import android.os.CountDownTimer;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.Ticket;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.common.util.lang.StringUtils;
import com.common.util.security.RSAUtils;

import java.util.HashMap;
import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.personal.bandcard.IVerifiedCardInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IVerifiedCardRequestCallBack;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;

public class VerifiedCardInteractor implements IVerifiedCardInteractor {

    @Override
    public void submit(final VerifiedInfo verifiedInfo, final IVerifiedCardRequestCallBack callBack) {
        // A blank code reports VALID_CODE_IS_BLANK and sends nothing; no other field is checked
        // here.
        if (StringUtils.isBlank(verifiedInfo.getValidCode())) {
            callBack.verifiedFormCallBack(FormValidation.VALID_CODE_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_valid_code_is_blank));
        } else {
            // Bank code, bank name, account number and phone are encrypted, while province, city,
            // ticket and valid_code go as plain text. The ticket is read from verifiedInfo;
            // getValidCode's success map supplies one under "ticket".
            OkHttpUtils.post().url(Api.BINDING_BANK_CARD)
                    .addParams("bank_code", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getBankCode()))
                    .addParams("bank_name", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getBankName()))
                    .addParams("bank_account_no", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getBankAccountNo().replace(" ", "")))
                    .addParams("phone_no", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getPhoneNo()))
                    .addParams("province", verifiedInfo.getProvince())
                    .addParams("city", verifiedInfo.getCity())
                    .addParams("ticket", verifiedInfo.getTicket())
                    .addParams("valid_code", verifiedInfo.getValidCode())
                    .build().execute(new CommonCallback<String>() {
                @Override
                public void onFail(String errorDesc) {
                    callBack.onBindingBankCardFail(errorDesc);
                }

                @Override
                public void onSuccess(String response) {
                    // The response body is ignored, and the callback receives null rather than a
                    // map.
                    callBack.onBindingBankSuccess(null);
                }
            });
        }
    }

    @Override
    public void getValidCode(final VerifiedInfo verifiedInfo, final IAuthCodeCallback callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bank_code", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getBankCode()));
        // Spaces are stripped before encryption, so "6222 0201 0000" becomes "622202010000", the
        // same form submit sends.
        params.put("bank_account_no", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getBankAccountNo().replace(" ", "")));
        params.put("phone_no", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getPhoneNo()));
        params.put("province", verifiedInfo.getProvince());
        params.put("city", verifiedInfo.getCity());
        // Name and certificate number are added only when isVerification is not 1: a value of 0
        // adds both. After getValidCodeSuccessRefreshUserState sets the value to 1, later requests
        // leave them out.
        if (verifiedInfo.getIsVerification() != 1) {
            params.put("account_name", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getAccountName()));
            params.put("cert_no", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, verifiedInfo.getCertNo()));
        }
        OkHttpUtils.post().url(Api.GET_BINDING_BANKCARD_CAPTCHA).params(params).build().execute(new CommonCallback<Ticket>() {
            @Override
            public void onFail(String errorDesc) {
                callBack.onGetAuthCodeFail(errorDesc);
            }

            @Override
            public void onSuccess(Ticket response) {
                // The map carries the server ticket plus the unencrypted account_name and cert_no,
                // which fit the arguments of getValidCodeSuccessRefreshUserState.
                Map<String, String> map = new HashMap<String, String>();
                map.put("ticket", response.getTicket());
                map.put("account_name", verifiedInfo.getAccountName());
                map.put("cert_no", verifiedInfo.getCertNo());
                callBack.onGetAuthCodeSuccess(map);

                // Same 60 000 ms countdown with 1 000 ms ticks as the account-linking captcha; the
                // remaining time is truncated to whole seconds.
                CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int time = (int) (millisUntilFinished / 1000);
                        callBack.authTimeRemain(time);
                    }

                    @Override
                    public void onFinish() {
                        callBack.onTimeOut();
                        this.cancel();
                    }
                };
                countDownTimer.start();
            }
        });
    }

    @Override
    public void getValidCodeSuccessRefreshUserState(String accountName, String certNo) {
        // Marks the shared user as verified and stores the name and ID number; this flag makes
        // later getValidCode calls skip account_name and cert_no.
        BaseApplication.getInstance().getUserInfo().setIsVerification(1);
        BaseApplication.getInstance().getUserInfo().setAccount(accountName);
        BaseApplication.getInstance().getUserInfo().setIdentityCard(certNo);
    }

    @Override
    public void onBindingSuccessRefreshUserState() {
        // Only the binding flag changes; the other user fields keep their values.
        BaseApplication.getInstance().getUserInfo().setIsBindcard(1);
    }
}
