/*
 * Reloads an order after payment by fetching its details through the order model. On success the
 * order goes to the view. On failure the message goes through refreshFail rather than a general
 * error tip.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IOilOrderInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilOrderInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IOilPaySuccessPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilPaySuccessView;

/**
 * 支付成功页面主持类
 */
public class OilPaySuccessPresenter implements IOilPaySuccessPresenter {

    private IOilPaySuccessView mOilPaySuccessView;
    private IOilOrderInteractor mOilOrderInteractor;

    public OilPaySuccessPresenter(IOilPaySuccessView oilPaySuccessView) {
        this.mOilPaySuccessView = oilPaySuccessView;
        this.mOilOrderInteractor = new OilOrderInteractor();
    }

    @Override
    public void refreshOrder(String orderCode) {
        // Each call starts a new request with its own callback, so repeated refreshes each report
        // back separately.
        mOilOrderInteractor.getOrderDetail(orderCode, new ICommonRequestCallback<OilOrderDetail>() {
            @Override
            public void onSuccess(OilOrderDetail result) {
                mOilPaySuccessView.refreshOrderSuccess(result);
            }

            @Override
            public void onFail(String msg) {
                mOilPaySuccessView.refreshFail(msg);
            }
        });
    }
}
