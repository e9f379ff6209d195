package mvp.appsoftdev.oilwaiter.model.splash;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;

public interface IWelcomeInteractor {

	/**
	 * Fetches the current user's info; the result arrives through onSuccess or onFail.
	 */
	void getUserInfoBean(IWelcomeCallback callback);

	/**
	 * 获取基础数据版本信息
	 * @param callback 传入的基础数据版本号，如果为空，说明不需要更新
	 */
	public void getBasicDataVersion(ICommonRequestCallback<String> callback);

	/**
	 * 获取基础数据信息
	 * @param version 要保存的基础数据版本号
	 * @param callback 传入取回的json数据
	 */
	public void getBasicData(String version, ICommonRequestCallback<String> callback);
}
