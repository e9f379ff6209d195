package mvp.appsoftdev.oilwaiter.model.splash.callback;

/**
 * 功能介绍：领取油点Interactor回调接口
 */
public interface IShareAdCallback {

	/**
	 * 返回领取的油点
	 * @param flag 标识是否成功
	 * @param content 内容
	 */
	void getBeanResult(boolean flag, String content);
}
