/*
 * Submits an invite code by POST and turns the JSON reply into one boolean-plus-message call on
 * IInviteCallBack. A reply whose type field equals success reports true with no message. Any other
 * type reports false with the server's content text. Unparsable replies and transport errors both
 * fall back to the shared request_err string.
 */
package mvp.appsoftdev.oilwaiter.model.personal.invite.impl;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.StringCallback;

import mvp.appsoftdev.oilwaiter.model.personal.invite.IInputInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.invite.IInviteCallBack;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InputInteractor implements IInputInteractor {

    @Override
    public void inputInviteCode(String inviteCode, final IInviteCallBack callBack) {
        OkHttpUtils
                .post()
                .url(Api.INPUT_INVITE_CODE)
                .addParams("inviationCode", inviteCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject resultObj = new JSONObject(response);
                            // Putting the literal first means a non-string type value simply
                            // counts as failure, while a missing type key throws JSONException.
                            if ("success".equals(resultObj.get("type"))) {
                                callBack.getDataRequestResult(true, null);
                            } else {
                                callBack.getDataRequestResult(false, (String) resultObj.get("content"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached for a non-JSON body or a missing key, such as a failure
                            // reply with no content field.
                            callBack.getDataRequestResult(false, BaseApplication.getInstance().getString(R.string.request_err));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        callBack.getDataRequestResult(false, BaseApplication.getInstance().getString(R.string.request_err));
                    }
                });
    }
}
