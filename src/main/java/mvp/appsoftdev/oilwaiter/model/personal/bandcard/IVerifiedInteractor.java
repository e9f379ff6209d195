/*
 * Declares the real-name verification contract: submitting a parameter map, filling the area and
 * bank selectors with menu data, running real-name authentication, and looking up SinaAccountInfo
 * by identity card number. Results come back through callback interfaces rather than return
 * values.
 */
package mvp.appsoftdev.oilwaiter.model.personal.bandcard;

import com.jallavo.oilwaiter.bean.personal.SinaAccountInfo;

import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IRealNameAuthCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IVerifiedRequestCallBack;

/**
 * <p>终端用户实名认证(绑定银行卡)</p>
 */
public interface IVerifiedInteractor {

    /**
     * <p>终端用户实名认证(绑定银行卡)</p>
     */
    void submit(final Map<String, String> params, IVerifiedRequestCallBack callBack);

    /**
     * <p>初始化地主区域选择器数据</p>
     */
    void initAreaMenuData(int level, String province, final IVerifiedRequestCallBack callBack);

    /**
     * <p>初始化银行选择器数据</p>
     */
    void initBanksMenuData(IVerifiedRequestCallBack callBack);

    /**
     * Reports through IRealNameAuthCallback, which separates success, a failure description, a
     * form validation error and an account that already exists.
     */
    void realNameAuth(final Map<String, String> params, final IRealNameAuthCallback requestCallback);

    /**
     * <p>通过身份证号获取已存在新浪账号信息</p>
     */
    void getSinaAccountInfoByIDCard(final String identityCard, ICommonRequestCallback<SinaAccountInfo> requestCallback);
}
