/*
 * Logs the user out by posting an empty request to Api.LOG_OUT. The shared request callback's
 * success and failure are turned into the ILogoutCallback methods, and on failure the server's
 * error message is passed through unchanged.
 */
package mvp.appsoftdev.oilwaiter.model.personal.setting.impl;

import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;

import mvp.appsoftdev.oilwaiter.model.personal.setting.ISettingInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.setting.callback.ILogoutCallback;

public class SettingInteractor implements ISettingInteractor {
	@Override
	public void logout(final ILogoutCallback callback) {
		OkHttpUtils.post().url(Api.LOG_OUT).build().execute(new CommonCallback<String>() {
			@Override
			public void onSuccess(String response) {
				callback.logoutSuccess();
			}

			@Override
			public void onFail(String errorMsg) {
				callback.logoutFail(errorMsg);
			}
		});
	}
}
