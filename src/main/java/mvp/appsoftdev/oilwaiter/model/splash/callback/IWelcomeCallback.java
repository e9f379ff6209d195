/*
 * Receives the fetched user info, or an error message on failure.
 */
package mvp.appsoftdev.oilwaiter.model.splash.callback;

import com.jallavo.oilwaiter.bean.personal.UserInfo;

public interface IWelcomeCallback {

	void onSuccess(UserInfo userInfo);

	public void onFail(String errorMsg);
}
