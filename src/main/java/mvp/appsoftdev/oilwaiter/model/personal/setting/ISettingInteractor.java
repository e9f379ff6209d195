/*
 * Declares the logout operation, whose result arrives through ILogoutCallback.
 */
package mvp.appsoftdev.oilwaiter.model.personal.setting;

import mvp.appsoftdev.oilwaiter.model.personal.setting.callback.ILogoutCallback;

public interface ISettingInteractor {

	/**
	 * 注销
	 */
	public void logout(ILogoutCallback callback);
}
