package mvp.appsoftdev.oilwaiter.view.personal.invite;

import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.jallavo.oilwaiter.bean.personal.UserInfo;

/**
 * @desc 分享
 */

public interface IInviteView {
    /**
     * 刷新用户信息
     *
     * @param user
     */
    void refreshUser(UserInfo user);

    /**
     * Receives an error message; shareDeal reports the bean-gift outcome separately.
     */
    void errorTip(String msg);

    /**
     * Receives the BeanConfig the view works with.
     */
    void initBeanCongif(BeanConfig beanConfig);

    /**
     * 赠送邀请豆是否成功
     *
     * @param isSuc   成功或者失败
     * @param content 返回信息
     */
    void shareDeal(boolean isSuc, String content);
}
