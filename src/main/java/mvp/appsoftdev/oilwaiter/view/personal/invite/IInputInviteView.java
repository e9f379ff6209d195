package mvp.appsoftdev.oilwaiter.view.personal.invite;

import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.jallavo.oilwaiter.bean.personal.UserInfo;

/**
 * @desc 输入邀请码
 */

public interface IInputInviteView {
    /**
     * 提交成功
     */
    void inputCodeSuc();

    /**
     * 刷新用户信息
     */
    void refreshUserInfo(UserInfo user);

    /**
     * 错误提示
     *
     * @param msg
     */
    void errorTips(String msg);

    /**
     * 获取邀请码设置返回
     *
     * @param beanConfig
     */
    void getBeanConfigSuc(BeanConfig beanConfig);
}
