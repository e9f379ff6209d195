/*
 * Creates a fuel order through the order model and sends each of its three outcomes to the amount
 * screen. Success passes on the created result, failure passes on the message, and a failed
 * validation passes on the error type with its message.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.FormValidation;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IOilOrderInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilOrderInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IOilSumPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilSumView;

/**
 * 加油——加油金额页面主持类实现
 */
public class OilSumPresenter implements IOilSumPresenter {

    private IOilSumView mOilSumView;
    private IOilOrderInteractor mOilOrderInteractor;

    public OilSumPresenter(IOilSumView oilSumView) {
        this.mOilSumView = oilSumView;
        this.mOilOrderInteractor = new OilOrderInteractor();
    }

    @Override
    public void createOrder(String stationId, String orderPrice, String gunCode, boolean printInvoice, String invoiceTitle) {
        // Two separate callbacks are passed. A failed form check arrives through errorFormat
        // instead of onFail, so the view must handle both paths.
        mOilOrderInteractor.createOrder(stationId, orderPrice, gunCode, printInvoice, invoiceTitle, new ICommonRequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The result string is passed on unchanged for the view to use.
                mOilSumView.createOrderSuccess(result);
            }

            @Override
            public void onFail(String msg) {
                mOilSumView.createOrderFail(msg);
            }
        }, new IFormValidateCallback() {
            @Override
            public void errorFormat(FormValidation type, String msg) {
                mOilSumView.errorFormat(type, msg);
            }
        });
    }
}
