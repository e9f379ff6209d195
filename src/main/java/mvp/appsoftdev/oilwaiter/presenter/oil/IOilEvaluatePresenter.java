/*
 * Contract for the order review screen: load an order's details, then submit the review fields.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

import java.util.Map;

/**
 * 加油——订单评价主持类
 */
public interface IOilEvaluatePresenter {

    void getOrderDetail(String orderCode);

    void submit(Map<String, String> params);

}
