/*
 * Payment-selection contract. Balance, user and order data set up the choices. Each payment route
 * then has its own result: Alipay parameters, a finished bean payment, a Sina pay page result, or
 * the raw fields of a WeChat pay request. Separate callbacks cover an inactive Sina pay account, a
 * frozen account and generic load failures.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.jallavo.oilwaiter.bean.oilorder.SinapayPageResult;
import com.jallavo.oilwaiter.bean.personal.Balance;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.common.base.IBaseListener;

public interface ISelectPayWayView extends IBaseListener {

    void initOilPay(Balance balance);

    void initPayRelInfo(UserInfo userInfo);

    void getAlipayParamsSuccess(String alipayParams);

    void initOrderInfo(OilOrderDetail orderBean);

    void payByBeanSuc();

    void getPaymentPageSuccess(SinapayPageResult sinapayPageResult);

    void sinaPayNotactivate();

    void accountFrozen();

    void loadDataFail(String errMsg);


    /**
     * 跳转微信支付
     */
    void openWechatPay( String packageValue,  String appid,  String sign,  String partnerid,  String prepayid,  String noncestr,  String timestamp);
}
