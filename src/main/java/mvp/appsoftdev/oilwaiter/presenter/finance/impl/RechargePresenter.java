/*
 * Submits a recharge amount through a RechargeInteractor and routes one of three outcomes to the
 * recharge view. These are a generated payment page with its order code, a request failure
 * message, or a form validation error tied to a FormValidation entry.
 */
package mvp.appsoftdev.oilwaiter.presenter.finance.impl;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.finance.RechargePayPage;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IRechargeInteractor;
import mvp.appsoftdev.oilwaiter.model.finance.impl.RechargeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.finance.IRechargePresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IRechargeView;

public class RechargePresenter implements IRechargePresenter {

    private IRechargeView mRechargeView;

    private IRechargeInteractor mRechargeInteractor;

    public RechargePresenter(IRechargeView view) {
        mRechargeView = view;
        mRechargeInteractor = new RechargeInteractor();
    }

    @Override
    public void submitRecharge(String sum) {
        // Two callbacks are given. The first covers the request result; the second receives a
        // FormValidation entry and a message when the input is rejected, and that path never
        // reaches placeOrderFail.
        mRechargeInteractor.getRechargePage(sum, new ICommonRequestCallback<RechargePayPage>() {
            @Override
            public void onSuccess(RechargePayPage rechargePayPage) {
                mRechargeView.placeOrderSuc(rechargePayPage.getHtmlContent(), rechargePayPage.getOrderCode());
            }

            @Override
            public void onFail(String msg) {
                mRechargeView.placeOrderFail(msg);
            }
        }, new IFormValidateCallback() {
            @Override
            public void errorFormat(FormValidation entry, String msg) {
                mRechargeView.errorFormat(entry, msg);
            }
        });
    }
}
