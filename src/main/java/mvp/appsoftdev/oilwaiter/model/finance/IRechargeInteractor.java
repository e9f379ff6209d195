package mvp.appsoftdev.oilwaiter.model.finance;

import com.jallavo.oilwaiter.bean.finance.RechargePayPage;
import com.jallavo.oilwaiter.bean.finance.RechargeResult;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;

/**
 * 充值相关接口
 */
public interface IRechargeInteractor {
    // 获取充值支付页面
    void getRechargePage(String sum, ICommonRequestCallback<RechargePayPage> requestCallback, IFormValidateCallback validateCallback);

    // 根据订单号查询充值结果状态
    void getRechargeResult(String orderCode, ICommonRequestCallback<RechargeResult> callback);
}
