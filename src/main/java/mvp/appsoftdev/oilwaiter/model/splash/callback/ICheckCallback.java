package mvp.appsoftdev.oilwaiter.model.splash.callback;

import com.jallavo.oilwaiter.bean.CheckBean;

/**
 * 功能介绍：获取更新接口回调方法
 */
public interface ICheckCallback {

	/**
	 * 获取更新成功回调方法
	 * @param checkBean 更新的最新版本信息
	 */
	void onSuccess(CheckBean checkBean);

	/**
	 * 获取更新失败回调方法
	 */
	void onFail(String errorMsg);
}
