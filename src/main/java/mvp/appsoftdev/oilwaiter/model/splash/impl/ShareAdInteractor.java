/*
 * Claims oil points by posting to Api.GET_OIL_BEAN. The JSON reply is reduced to a success flag
 * plus the server's "content" text for IShareAdCallback.
 */
package mvp.appsoftdev.oilwaiter.model.splash.impl;

import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.StringCallback;

import mvp.appsoftdev.oilwaiter.model.splash.IShareAdInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IShareAdCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能介绍：领取油点
 */
public class ShareAdInteractor implements IShareAdInteractor {

	@Override
	public void getBean(final IShareAdCallback callBack) {
		OkHttpUtils.post().url(Api.GET_OIL_BEAN).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// A network or transport error gives false with null content, so callers must
				// handle a null string.
				callBack.getBeanResult(false, null);

			}

			@Override
			public void onResponse(String response) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					// Success needs "type" to equal "success" exactly; any other type still passes
					// "content" along, but with false.
					if ("success".equals(jsonObject.get("type")))
						callBack.getBeanResult(true, (String) jsonObject.get("content"));
					else
						callBack.getBeanResult(false, (String) jsonObject.get("content"));
				} catch (JSONException e) {
					e.printStackTrace();
					// A non-JSON body or a missing key is also reported as false with null
					// content.
					callBack.getBeanResult(false, null);

				}
			}
		});
	}
}
