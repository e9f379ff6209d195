package mvp.appsoftdev.oilwaiter.model.splash;

import mvp.appsoftdev.oilwaiter.model.splash.callback.IShareAdCallback;

/**
 * 功能介绍：领取油点Interactor
 */
public interface IShareAdInteractor {

	/**
	 * 领取油点
	 */
	void getBean(IShareAdCallback callBack);
}
