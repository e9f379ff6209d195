/*
 * Contract for reloading an order by its code on the payment result screen.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 支付成功页面主持类
 */
public interface IOilPaySuccessPresenter {

    void refreshOrder(String orderCode);

}
