/*
 * Loads one order by its code and hands the result to the detail view, or hands the failure
 * message to its error tip. No progress dialog is shown or closed here, unlike on the review
 * screen.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IOilOrderInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilOrderInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IOilOrderDetailPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilOrderDetailView;

/**
 * 订单详情主持类实现
 */
public class OilOrderDetailPrsenter implements IOilOrderDetailPresenter {

    private IOilOrderDetailView mOilOrderDetailView;
    private IOilOrderInteractor mOilOrderInteractor;

    public OilOrderDetailPrsenter(IOilOrderDetailView oilOrderDetailView) {
        this.mOilOrderDetailView = oilOrderDetailView;
        this.mOilOrderInteractor = new OilOrderInteractor();
    }

    @Override
    public void getOrderDetail(String orderCode) {
        // The detail object goes to the view as received, with no checks or changes in between.
        mOilOrderInteractor.getOrderDetail(orderCode, new ICommonRequestCallback<OilOrderDetail>() {
            @Override
            public void onSuccess(OilOrderDetail result) {
                mOilOrderDetailView.initData(result);
            }

            @Override
            public void onFail(String msg) {
                mOilOrderDetailView.errorTips(msg);
            }
        });
    }
}
