/*
 * Contract for creating a fuel order from a station, an amount, a gun code and an invoice choice.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 加油——加油金额页面主持类
 */
public interface IOilSumPresenter {

    void createOrder(String stationId, String orderPrice, String gunCode, boolean printInvoice, String invoiceTitle);

}
