/*
 * Requests the bean configuration and reports the outcome to the given callback.
 */
package mvp.appsoftdev.oilwaiter.model.common;

/**
 * 功能介绍：获取油豆配置（奖励规则）
 */
public interface IBeanConfigInteractor {

    void getData(IBeanConfigCallBack callBack);
}
