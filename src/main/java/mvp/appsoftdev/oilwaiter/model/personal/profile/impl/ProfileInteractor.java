/*
 * Sends the user's profile changes to the server: avatar upload, profile form submission, mobile
 * number change and a follow-up request to Api.CHANGE_SINA_MOBILE. Each method builds an
 * OkHttpUtils request and hands the outcome to the caller's callback later, not as a return value.
 * uploadPic writes the returned file id into the Profile it is given. A caller can then pass that
 * Profile to submitUserInfo, which sends the id as headpicPath. Form checks run before any request
 * is built, and a failed check reports through IFormValidateCallback and sends nothing.
 */
package mvp.appsoftdev.oilwaiter.model.personal.profile.impl;

import android.text.TextUtils;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.Profile;
import com.jallavo.oilwaiter.bean.personal.UploadPicResult;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonListCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.SimpleCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.StringCallback;
import com.common.util.ValidateUtils;
import com.common.util.lang.StringUtils;
import com.common.util.security.RSAUtils;

import java.io.File;
import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.IProfileInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.IChangeMobileNoCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.ISubmitUserInfoCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.IUploadPicCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileInteractor implements IProfileInteractor {

	@Override
	public void uploadPic(String path, final Profile profile, final IUploadPicCallback callback) {
		// 获取文件的简单名字
		String simplePicName = path.substring(path.lastIndexOf(File.separator) + 1);
		OkHttpUtils.post().addFile("files", simplePicName, new File(path)).url(Api.UPLOAD_IMG).build().execute(new
				CommonListCallback<UploadPicResult>() {
			@Override
			public void onSuccess(List<UploadPicResult> list) {
				// Only the first uploaded result is used; an empty list still reports success,
				// with the profile's head picture left unchanged.
				if (list.size() > 0) {
					UploadPicResult result = list.get(0);
					profile.setHeadPicUrl(result.getFileId());
					callback.uploadSuccess(profile);
				} else {
					callback.uploadSuccess(profile);
				}
			}

			@Override
			public void onFail(String errorMsg) {
				callback.uploadFail(errorMsg);
			}
		});
	}

	@Override
	public void submitUserInfo(final Profile profile, final ISubmitUserInfoCallback submitCallback,
	                           IFormValidateCallback iFormCallback) {
		// With no form callback the checks are skipped entirely and the profile is posted as it
		// is.
		if (iFormCallback != null) {
			// Email is optional but must pass the format check when present; it is checked before
			// the nickname, so only the first error found is reported.
			if (!TextUtils.isEmpty(profile.getEmail()) && !ValidateUtils.Email(profile.getEmail())) {
				iFormCallback.errorFormat(FormValidation.ERROR_EMAIL_FORMAT, BaseApplication.getInstance()
						.getResources().getString(R.string.email_format_error));
				return;
			}

			if (TextUtils.isEmpty(profile.getNickname())) {
				iFormCallback.errorFormat(FormValidation.NICKNAME_NULL_FORMAT, BaseApplication.getInstance()
						.getResources().getString(R.string.nickname_null_error));
				return;
			}

		}

		// The profile's mobile number is sent under the bankTel parameter.
		OkHttpUtils.post().url(Api.MODIFY_PROFILE).addParams("headpicPath", profile.getHeadPicUrl()).addParams("nickName", profile.getNickname())
				.addParams("bankTel", profile.getMobileNo()).addParams("email", profile.getEmail())
				.build().execute(new CommonCallback<String>() {
			@Override
			public void onFail(String errorMsg) {
				submitCallback.submitFail(errorMsg);
			}

			@Override
			public void onSuccess(String response) {
				// Hands back the same Profile instance that was submitted, not data read from the
				// response.
				submitCallback.submitSuccess(profile);
			}
		});
	}

	@Override
	public void changeMobileNo(String mobileNo, String authCode, final IChangeMobileNoCallback requestCallback,
	                           IFormValidateCallback formCallback) {
		// The branches reject, in order, a non-blank number of the wrong format, a blank number
		// and a blank code; the request is sent only when all three pass.
		if (!StringUtils.isBlank(mobileNo) && !ValidateUtils.Mobile(mobileNo)) {
			formCallback.errorFormat(FormValidation.ERROR_MOBILE_NO_FORMAT, BaseApplication.getInstance()
					.getResources().getString(R.string.mobile_no_format_error));
		} else if (StringUtils.isBlank(mobileNo)) {
			formCallback.errorFormat(FormValidation.PHONE_IS_BLANK, BaseApplication.getInstance().getResources()
					.getString(R.string.tt_phone_is_blank));
		} else if (StringUtils.isBlank(authCode)) {
			formCallback.errorFormat(FormValidation.VALID_CODE_IS_BLANK, BaseApplication.getInstance()
					.getResources().getString(R.string.tt_valid_code_is_blank));
		} else {
			// Both values are encrypted with Api.PUBLIC_KEY before posting, so neither is sent in
			// plain text.
			OkHttpUtils.post().url(Api.CHANGE_MOBILE_NO).addParams("mobileNo", RSAUtils.encryptWithBase64(Api
					.PUBLIC_KEY, mobileNo)).addParams("code", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, authCode))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e) {
					requestCallback.changeFail(e.getMessage());
				}

				@Override
				public void onResponse(String response) {
					try {
						JSONObject responseObj = new JSONObject(response);
						// A "type" of "error" carries the failure message in "content"; any other
						// type is read as success and must contain a "result" object.
						if ("error".equals(responseObj.getString("type"))) {
							requestCallback.changeFail(responseObj.getString("content"));
						} else {
							responseObj = responseObj.getJSONObject("result");
							String flag = responseObj.getString("needModifySinaMobile");
							// Only the exact string "true" sets the flag; "false", "TRUE" or any
							// other value gives false.
							boolean needSinaMobile = String.valueOf(true).equals(flag);
							requestCallback.changeSuccess(needSinaMobile, mobileNo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						requestCallback.changeFail(e.getMessage());
					}
				}
			});
		}
	}

	@Override
	public void changeSinaMobile(final ICommonRequestCallback<String> callback) {
		// Sends only Api.RETURN_URL as return_url and passes the outcome straight through to the
		// common callback.
		OkHttpUtils.post().url(Api.CHANGE_SINA_MOBILE).addParams("return_url", Api.RETURN_URL).build().execute(new
				SimpleCallback<String>() {
			@Override
			public void onSuccess(String response) {
				callback.onSuccess(response);
			}

			@Override
			public void onFail(String errorMsg) {
				callback.onFail(errorMsg);
			}
		});
	}

}
