package mvp.appsoftdev.oilwaiter.model.personal.bandcard;

import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;

import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IVerifiedCardRequestCallBack;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;

/**
 * <p>终端用户实名认证(绑定银行卡)</p>
 */
public interface IVerifiedCardInteractor {

    /**
     * <p>终端用户实名认证(绑定银行卡)</p>
     */
    void submit(final VerifiedInfo verifiedInfo, IVerifiedCardRequestCallBack callBack);

    /**
     * <p>获取绑定银行卡的验证码</p>
     */
    void getValidCode(VerifiedInfo verifiedInfo, IAuthCodeCallback callBack);

    /**
     * <p>获取验证码成功时，刷新本地用户实名认证状态</p>
     */
    void getValidCodeSuccessRefreshUserState(String accountName, String certNo);

    /**
     * <p>绑定银行卡成功时，刷新本地用户绑定状态</p>
     */
    void onBindingSuccessRefreshUserState();
}
