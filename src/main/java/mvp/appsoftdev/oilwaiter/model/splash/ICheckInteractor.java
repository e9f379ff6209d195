/*
 * Declares the update check, which fetches version information from a URL the caller gives.
 */
package mvp.appsoftdev.oilwaiter.model.splash;

import mvp.appsoftdev.oilwaiter.model.splash.callback.ICheckCallback;

/**
 * 功能介绍：获取更新信息的逻辑
 */
public interface ICheckInteractor {

	void getCheckMsg(String url, ICheckCallback callback);
}
