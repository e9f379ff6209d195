package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard;

import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;

/**
 * 实名认证界面Presenter类
 */

public interface IVerifiedCardPresenter {

    /**
     * 提交实名认证信息
     */
    void submit(VerifiedInfo verifiedInfo);

    /**
     * 获取验证码
     * @param verifiedInfo 实名认证信息
     */
    void getValidCode(VerifiedInfo verifiedInfo);

}
