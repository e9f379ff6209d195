/*
 * Contract for the payment choice screen: load the order and the user's account state, then
 * request a payment page, Alipay or WeChat Pay parameters, or pay with beans.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 加油——选择支付方式页面
 */
public interface ISelectPayWayPresenter {

    void loadData(String orderCode);

    void getUserAccountInfo();

    void loadPaymentPage(String orderCode, Long userId, String beanNum);

    void getAlipayParams(String orderCode, long userId, String beanNum);

    void getWechatPayParams(String orderCode, long userId, String beanNum);

    void payByBean(String orderCode, int beanNum);

}
