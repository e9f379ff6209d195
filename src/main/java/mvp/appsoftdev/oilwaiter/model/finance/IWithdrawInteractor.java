package mvp.appsoftdev.oilwaiter.model.finance;

import com.jallavo.oilwaiter.bean.finance.WithdrawApplyPage;
import com.jallavo.oilwaiter.bean.finance.WithdrawResult;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;

/**
 * 提现相关接口
 */
public interface IWithdrawInteractor {
    // 提现接口
    void getWithdrawPage(String sum, ICommonRequestCallback<WithdrawApplyPage> requestCallback, IFormValidateCallback validateCallback);

    // 根据订单号查询提现结果
    void getWithdrawResult(String orderCode, ICommonRequestCallback<WithdrawResult> callback);
}
