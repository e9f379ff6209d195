/*
 * Drives the order review screen by loading an order's details and submitting the review through
 * two model objects. The presenter is itself the callback for submission. onSuccess, onFail and
 * errorFormat each close the progress dialog that submit opened, so every outcome of a submission
 * leaves the dialog closed, including a failed form check. Loading the order details uses its own
 * inner callback, but it shares the same dialog and error tip.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;

import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IOilEvaluateInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.IOilOrderInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilEvaluateInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilOrderInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IOilEvaluatePresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilEvaluateView;

/**
 * 加油——订单评价主持类
 */
public class OilEvaluatePrsenter implements IOilEvaluatePresenter, ICommonRequestCallback<String>, IFormValidateCallback {

    private IOilEvaluateView mOilEvaluateView;
    private IOilEvaluateInteractor mOilEvaluateInteractor;
    private IOilOrderInteractor mOilOrderInteractor;

    public OilEvaluatePrsenter(IOilEvaluateView oilEvaluateView) {
        this.mOilEvaluateView = oilEvaluateView;
        this.mOilEvaluateInteractor = new OilEvaluateInteractor();
        this.mOilOrderInteractor = new OilOrderInteractor();
    }

    /**
     * The result text is ignored and a fixed success tip is shown instead.
     */
    @Override
    public void onSuccess(String result) {
        mOilEvaluateView.dismissProgressDialog();
        mOilEvaluateView.successTips("评价成功");
    }

    @Override
    public void onFail(String msg) {
        mOilEvaluateView.dismissProgressDialog();
        mOilEvaluateView.errorTips(msg);
    }

    @Override
    public void submit(Map<String, String> params) {
        mOilEvaluateView.showProgressDialog();
        // This presenter is passed twice, once as the request callback and once as the form
        // validation callback.
        mOilEvaluateInteractor.submit(params, this, this);
    }

    /**
     * Reached when the review fields fail validation. The dialog must be closed here because
     * submit opened it.
     */
    @Override
    public void errorFormat(FormValidation type, String msg) {
        mOilEvaluateView.dismissProgressDialog();
        mOilEvaluateView.errorFormat(type, msg);
    }

    @Override
    public void getOrderDetail(String orderCode) {
        mOilEvaluateView.showProgressDialog();
        // A failure here uses errorTips, the same tip as a failed submission, so the view cannot
        // tell the two apart by method.
        mOilOrderInteractor.getOrderDetail(orderCode, new ICommonRequestCallback<OilOrderDetail>() {
            @Override
            public void onSuccess(OilOrderDetail result) {
                mOilEvaluateView.dismissProgressDialog();
                mOilEvaluateView.getOrderDetailSuccess(result);
            }

            @Override
            public void onFail(String msg) {
                mOilEvaluateView.dismissProgressDialog();
                mOilEvaluateView.errorTips(msg);
            }
        });


    }


}
