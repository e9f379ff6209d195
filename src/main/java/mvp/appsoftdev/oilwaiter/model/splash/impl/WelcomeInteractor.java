/*
 * Fetches data for the welcome screen: the user's info, and the province and city data kept as a
 * file on external storage. The area data is versioned by the preference key area_data_version,
 * whose value is also the file's name under the app's root path. getBasicDataVersion compares the
 * stored value with the server's latest version, and getBasicData downloads, saves and switches to
 * a given version. A caller is expected to call them in that order, passing a non-null version
 * from the first into the second.
 */
package mvp.appsoftdev.oilwaiter.model.splash.impl;

import android.text.TextUtils;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.common.AreaDataVersionInfo;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.StringCallback;
import com.common.util.SharePreUtil;
import com.common.util.io.StreamTool;

import java.io.File;
import java.io.IOException;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeInteractor implements IWelcomeInteractor {
	@Override
	public void getUserInfoBean(final IWelcomeCallback callback) {
		OkHttpUtils.get().url(Api.USER_INFO).build().execute(new CommonCallback<UserInfo>() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				callback.onSuccess(userInfo);
			}

			@Override
			public void onFail(String errorMsg) {
				callback.onFail(errorMsg);
			}
		});
	}

	@Override
	public void getBasicDataVersion(final ICommonRequestCallback<String> callback) {
		OkHttpUtils.get().url(Api.BASIC_DATA_LATEST_VERSION).build().execute(new CommonCallback<AreaDataVersionInfo>() {

			@Override
			public void onSuccess(AreaDataVersionInfo response) {
				BaseApplication app = BaseApplication.getInstance();
				SharePreUtil sharePreUtil = SharePreUtil.getAppInstance(app);
				// An empty default means no version has been stored yet, which makes the check
				// below always report the server version.
				String currentVer = sharePreUtil.getStringPresByKey("area_data_version", "");
				File areaDataFile = new File(app.getAppRootSDPath() + File.separator + currentVer);

				// 已是最新版本且本地文件存在时不需要更新
				if(response.getBaseDataVersionArea().equals(currentVer) &&
						!TextUtils.isEmpty(currentVer)
						&& areaDataFile.exists()) {
					callback.onSuccess(null);
				} else {
					callback.onSuccess(response.getBaseDataVersionArea());
				}
			}

			@Override
			public void onFail(String errorMsg) {
				callback.onFail(errorMsg);
			}

		});
	}

	@Override
	public void getBasicData(final String version, final ICommonRequestCallback<String> callback) {
		OkHttpUtils.get().url(Api.PROVINCE_CITY_DATA).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callback.onFail(e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				BaseApplication app = BaseApplication.getInstance();
				SharePreUtil sharePreUtil = SharePreUtil.getAppInstance(app);
				String jsonStr = null;
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Only the "result" value is written and returned, not the whole response.
					jsonStr = jsonObject.getString("result");

					String currentVer = sharePreUtil.getStringPresByKey("area_data_version", "");
					// The new file is written before the old one is removed, so an IOException
					// here leaves the old file and the stored version as they were.
					StreamTool.writeFileSdcardFile(app.getAppRootSDPath() + File.separator + version, jsonStr, false);
					File oldAreaDataFile = new File(app.getAppRootSDPath() + File.separator + currentVer);
					// When the version is unchanged, the file just written has the old name, so it
					// is kept.
					if(oldAreaDataFile.exists() && !currentVer.equals(version)) {
						oldAreaDataFile.delete();
					}

					// The version is recorded only after the write call returns without an
					// IOException, so a failed save is retried on the next version check.
					sharePreUtil.saveStringPresByKey("area_data_version", version);

					callback.onSuccess(jsonStr);

				} catch (JSONException e) {
					e.printStackTrace();
					callback.onFail(e.getMessage());
				} catch (IOException ioe) {
					ioe.printStackTrace();
					callback.onFail(ioe.getMessage());
				}

			}
		});

	}
}
