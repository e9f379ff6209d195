/*
 * Carries a bean-config result: the success flag, a failure message and the config.
 */
package mvp.appsoftdev.oilwaiter.model.common;

import com.jallavo.oilwaiter.bean.personal.BeanConfig;

/**
 * 功能介绍：获取油豆配置的回调
 */
public interface IBeanConfigCallBack {

    void getDataRequestResult(boolean success, String msg, BeanConfig config);
}
