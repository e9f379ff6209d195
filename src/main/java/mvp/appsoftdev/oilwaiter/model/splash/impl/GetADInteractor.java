/*
 * Loads the welcome page's scrolling images by posting the requested type to Api.GET_AD, sent as a
 * decimal string. The parsed AD list is returned through the common request callback.
 */
package mvp.appsoftdev.oilwaiter.model.splash.impl;

import com.jallavo.oilwaiter.bean.AD;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonListCallback;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.splash.IGetADInteractor;

/**
 * 功能介绍：获取欢迎页滚动图片实现类
 */
public class GetADInteractor implements IGetADInteractor {

	@Override
	public void getScrollImage(int type, final ICommonRequestCallback<List<AD>> callBack) {
		OkHttpUtils.post().url(Api.GET_AD).addParams("type", String.valueOf(type)).build().execute(new CommonListCallback<AD>() {
			@Override
			public void onSuccess(List<AD> response) {
				// A null list is turned into a failure, while an empty list still counts as
				// success.
				if (response != null) {
					callBack.onSuccess(response);
				} else
					callBack.onFail("获取失败");
			}

			@Override
			public void onFail(String errorMsg) {
				// The server's errorMsg is dropped and a fixed message is reported instead.
				callBack.onFail("操作失败");
			}
		});
	}
}
