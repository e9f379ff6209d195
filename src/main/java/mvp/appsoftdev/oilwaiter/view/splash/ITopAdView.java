package mvp.appsoftdev.oilwaiter.view.splash;

import com.jallavo.oilwaiter.bean.personal.BeanConfig;

/**
 * @desc 顶部广告
 */

public interface ITopAdView {
    /**
     * 赠送豆子处理
     *
     * @param tips
     */
    void beanDeal(String tips);

    /**
     * The outcome, its message and the BeanConfig arrive together in one callback.
     */
    void initGold(boolean isSuccess, String msg, BeanConfig beanConfig);

    /**
     * 刷新用户信息
     */
    void refreshUser();
}
