/*
 * Posts to the bean-config address and turns the CommonCallback outcome into a single
 * getDataRequestResult call: true with the config and no message on success, false with the error
 * message otherwise.
 */
package mvp.appsoftdev.oilwaiter.model.common.impl;

import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;

import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigCallBack;
import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigInteractor;

/**
 * 功能介绍：获取油豆配置逻辑实现
 */
public class BeanConfigInteractor implements IBeanConfigInteractor {

    @Override
    public void getData(final IBeanConfigCallBack callBack) {
        OkHttpUtils.post().url(Api.GOLD_CONFIG).build().execute(new CommonCallback<BeanConfig>() {
            @Override
            public void onSuccess(BeanConfig config) {
                callBack.getDataRequestResult(true, null, config);
            }

            @Override
            public void onFail(String errorMsg) {
                // The config is null here, so callers test the flag before using it.
                callBack.getDataRequestResult(false, errorMsg, null);
            }
        });
    }
}
