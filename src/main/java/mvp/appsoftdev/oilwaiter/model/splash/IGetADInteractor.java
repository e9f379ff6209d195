package mvp.appsoftdev.oilwaiter.model.splash;

import com.jallavo.oilwaiter.bean.AD;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;

/**
 * 功能介绍：广告页滚动图片获取接口
 */
public interface IGetADInteractor {

	/**
	 * 获取欢迎页广告滚动图片
	 */
	void getScrollImage(int type, ICommonRequestCallback<List<AD>> callBack);
}
