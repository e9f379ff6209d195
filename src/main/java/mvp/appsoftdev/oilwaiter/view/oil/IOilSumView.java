/*
 * Order-creation callbacks that return the new order number or a failure message, plus the
 * inherited field-format errors.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import mvp.appsoftdev.oilwaiter.view.common.IValidateView;

public interface IOilSumView extends IValidateView {
    /**
     * 创建油单成功
     */
    void createOrderSuccess(String oilOrderNo);
    /**
     * 创建油单失败
     */
    void createOrderFail(String msg);
}
