package mvp.appsoftdev.oilwaiter.model.personal.bandcard;

import com.jallavo.oilwaiter.bean.personal.BindedBank;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;

/**
 * <p>已绑银行卡</p>
 */
public interface IBoundCardsInteractor {

    /**
     * <p>查询已绑银行卡</p>
     */
    void querybindedBankCard(ICommonRequestCallback<BindedBank> requestCallback);

    /**
     * <p>设置支付密码</p>
     */
    void setSinaPayPassword(String phone, ICommonRequestCallback<String> requestCallback);

    /**
     * <p>修改支付密码</p>
     */
    void changeSinaPayPwPage(String phone, ICommonRequestCallback<String> requestCallback);
}
