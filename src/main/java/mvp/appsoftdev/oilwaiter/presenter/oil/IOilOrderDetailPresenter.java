/*
 * Contract for loading one order's details by its order code.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 订单详情主持类
 */
public interface IOilOrderDetailPresenter {

    void getOrderDetail(String orderCode);
}
