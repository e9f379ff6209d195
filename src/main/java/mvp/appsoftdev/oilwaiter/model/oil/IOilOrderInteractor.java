/*
 * Declares the order operations: listing past orders by page, creating an order, reading one
 * order's detail, and fetching payment data for a web page, Alipay, WeChat Pay or a bean payment.
 * Each call reports its result asynchronously through an ICommonRequestCallback. createOrder also
 * takes an IFormValidateCallback for input errors.
 */
package mvp.appsoftdev.oilwaiter.model.oil;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderItem;
import com.jallavo.oilwaiter.bean.oilorder.SinapayPageResult;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;

import org.json.JSONObject;

/**
 * 油站接口业务
 *
 */
public interface IOilOrderInteractor {

    void getOrder(int pageNo, int pageSize, ICommonRequestCallback<List<OilOrderItem>> callback);

    void createOrder(String oilStationId, String orderPrice, String gunCode, boolean printInvoice,
                     String invoiceTitle, ICommonRequestCallback<String> requestCallback,
                     IFormValidateCallback validateCallback);

    void getOrderDetail(String orderCode, ICommonRequestCallback<OilOrderDetail> callback);

    void getPayHtmlContent(String businessType, String orderCode, Long userId, String beanNum,
                           String returnUrl, ICommonRequestCallback<SinapayPageResult> callback);

    void getAliPayParams(String orderCode, long userId, String beanNum, ICommonRequestCallback<String> callback);

    /**
     * The WeChat variant delivers a parsed JSONObject, while the Alipay variant delivers a string.
     */
    void getWechatPayParams(String orderCode, long userId, String beanNum, ICommonRequestCallback<JSONObject> callback);

    void payOrderByBean(String orderCode, int beanNum, ICommonRequestCallback<String> callback);

}
