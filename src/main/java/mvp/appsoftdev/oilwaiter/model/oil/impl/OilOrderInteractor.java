/*
 * Implements the order operations by posting form parameters to fixed API endpoints and passing
 * each HTTP result back to the caller's request callback. Every method builds one POST and returns
 * right away, so results arrive later through the callback. The HTTP callback type chosen for each
 * request decides the shape of the reply: PageListCallback yields a list, CommonCallback a single
 * object of its type, and SimpleCallback a string. Only createOrder validates input before
 * sending, and only getWechatPayParams transforms the reply, parsing it into a JSONObject.
 */
package mvp.appsoftdev.oilwaiter.model.oil.impl;

import android.content.res.Resources;
import android.text.TextUtils;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderItem;
import com.jallavo.oilwaiter.bean.oilorder.SinapayPageResult;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.PageListCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.SimpleCallback;
import com.common.util.ValidateUtils;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IOilOrderInteractor;

import org.json.JSONException;
import org.json.JSONObject;

public class OilOrderInteractor implements IOilOrderInteractor {
    /**
     * Page number and size are sent as decimal strings. The page of orders arrives as a list and
     * is forwarded as is, and a failure forwards only its message.
     */
    @Override
    public void getOrder(int pageNo, int pageSize, final ICommonRequestCallback<List<OilOrderItem>> callback) {
        OkHttpUtils
                .post()
                .url(Api.GAS_GET_GASHISTORY)
                .addParams("pageNo", "" + pageNo) // 页码
                .addParams("pageSize", "" + pageSize)
                .build()
                .execute(new PageListCallback<OilOrderItem>() {
                    @Override
                    public void onSuccess(List<OilOrderItem> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    @Override
    public void createOrder(String oilStationId, String orderPrice, String gunCode, boolean printInvoice,
                            String invoiceTitle, final ICommonRequestCallback<String> requestCallback,
                            IFormValidateCallback validateCallback) {

        // The error text is read from the application's resources, so it follows the device
        // locale.
        Resources res = BaseApplication.getInstance().getResources();
        // If ValidateUtils.Number rejects orderPrice, only validateCallback hears about it. The
        // method returns before any request, so requestCallback is never called on this path.
        if (!ValidateUtils.Number(orderPrice)) {
            validateCallback.errorFormat(FormValidation.ORDER_PRICE_IS_INVALID, res.getString(R.string.invalid_order_price));
            return;
        }

        if ((printInvoice) && (TextUtils.isEmpty(invoiceTitle))) {

        }

        // invoiceName carries the title only when printInvoice is true; otherwise an empty string
        // is sent, whatever invoiceTitle holds. The other fields go as given.
        OkHttpUtils.post()
                .url(Api.CREATE_ORDER)
                .addParams("oilStationId", oilStationId)
                .addParams("orderPrice", orderPrice)
                .addParams("gunCode", gunCode)
                .addParams("invoiceName", printInvoice ? invoiceTitle : "")
                .build()
                .execute(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        requestCallback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        requestCallback.onFail(msg);
                    }
                });

    }

    @Override
    public void getOrderDetail(String orderCode, final ICommonRequestCallback<OilOrderDetail> callback) {
        // The order is looked up by orderCode and delivered as a single OilOrderDetail object.
        OkHttpUtils
                .post()
                .url(Api.OIL_ORDER_DETAIL)
                .addParams("orderCode", orderCode)
                .build()
                .execute(new CommonCallback<OilOrderDetail>() {
                    @Override
                    public void onSuccess(OilOrderDetail response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    @Override
    public void getPayHtmlContent(String businessType, String orderCode, Long userId, String beanNum,
                                  String returnUrl, final ICommonRequestCallback<SinapayPageResult> callback) {
        // businessType, orderCode, userId and beanNum are sent under the keys businessType,
        // orderNo, payerId and jindouNum, plus return_url. String.valueOf on a null Long sends the
        // text "null" rather than an empty value.
        OkHttpUtils
                .post()
                .url(Api.GET_PAY_HTML_CONTENT)
                .addParams("businessType", businessType)
                .addParams("orderNo", orderCode) // 订单编号
                .addParams("payerId", String.valueOf(userId))
                .addParams("jindouNum", beanNum)
                .addParams("return_url", returnUrl)
                .build()
                .execute(new CommonCallback<SinapayPageResult>() {
                    @Override
                    public void onSuccess(SinapayPageResult response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    @Override
    public void getAliPayParams(String orderCode, long userId, String beanNum,
                                final ICommonRequestCallback<String> callback) {
        // Unlike getPayHtmlContent, businessType here is the fixed Api.BUSINESS_TYPE and no return
        // URL is sent. The reply is passed on as a raw string.
        OkHttpUtils
                .post()
                .url(Api.GET_ALIPAY_PARAMS)
                .addParams("businessType", Api.BUSINESS_TYPE)
                .addParams("orderNo", orderCode) // 订单编号
                .addParams("payerId", String.valueOf(userId))
                .addParams("jindouNum", beanNum)
                .build()
                .execute(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    @Override
    public void getWechatPayParams(String orderCode, long userId, String beanNum,
                                   final ICommonRequestCallback<JSONObject> callback) {
        // Sends the same parameters as getAliPayParams, but the reply string is turned into a
        // JSONObject before it reaches the caller.
        OkHttpUtils
                .post()
                .url(Api.GET_WECHAT_PAY_PARAMS)
                .addParams("businessType", Api.BUSINESS_TYPE)
                .addParams("orderNo", orderCode) // 订单编号
                .addParams("payerId", String.valueOf(userId))
                .addParams("jindouNum", beanNum)
                .build()
                .execute(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Only a successfully parsed object reaches onSuccess; any other reply
                            // is a failure.
                            callback.onSuccess(new JSONObject(response));
                        } catch (JSONException e) {
                            // A parse error is printed, and the caller gets a fixed failure
                            // message rather than the parser's detail.
                            e.printStackTrace();
                            callback.onFail("访问失败");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    @Override
    public void payOrderByBean(String orderCode, int beanNum, final ICommonRequestCallback<String> callback) {
        // The bean count is an int here and is converted with String.valueOf, whereas the other
        // payment methods take it as a string.
        OkHttpUtils
                .post()
                .url(Api.PAY_BY_BEAN)
                .addParams("orderNo", orderCode)
                .addParams("jindouNum", String.valueOf(beanNum))
                .build()
                .execute(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

}
