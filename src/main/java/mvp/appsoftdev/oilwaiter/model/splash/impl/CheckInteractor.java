/*
 * Fetches update information with a GET to whatever URL the caller supplies. The reply is parsed
 * into a CheckBean, and either that bean or the error message is handed to ICheckCallback.
 */
package mvp.appsoftdev.oilwaiter.model.splash.impl;

import android.util.Log;

import com.jallavo.oilwaiter.bean.CheckBean;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;

import mvp.appsoftdev.oilwaiter.model.splash.ICheckInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.ICheckCallback;

/**
 * 功能介绍：获取更新信息逻辑实现
 */
public class CheckInteractor implements ICheckInteractor {

	@Override
	public void getCheckMsg(String url, final ICheckCallback callback) {
		OkHttpUtils.get().url(url).build().execute(new CommonCallback<CheckBean>() {
			@Override
			public void onSuccess(CheckBean checkBean) {
				callback.onSuccess(checkBean);
				// Logs the download URL only after the callback has run, at error level under the
				// tag "check".
				Log.e("check", checkBean.getDownUrl());
			}

			@Override
			public void onFail(String errorMsg) {
				callback.onFail(errorMsg);
			}
		});
	}
}
