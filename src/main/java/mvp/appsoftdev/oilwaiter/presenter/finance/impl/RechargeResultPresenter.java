/*
 * Looks up a recharge order's outcome by order code. The presenter maps the returned status string
 * to one of three view states, or reports a failed lookup with its message.
 */
package mvp.appsoftdev.oilwaiter.presenter.finance.impl;

import com.jallavo.oilwaiter.bean.finance.RechargeResult;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IRechargeInteractor;
import mvp.appsoftdev.oilwaiter.model.finance.impl.RechargeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.finance.IRechargeResultPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IRechargeResultView;

public class RechargeResultPresenter implements IRechargeResultPresenter {

    private IRechargeResultView mRechargeResultView;

    private IRechargeInteractor mRechargeInteractor;

    public RechargeResultPresenter(IRechargeResultView view) {
        mRechargeResultView = view;
        mRechargeInteractor = new RechargeInteractor();
    }

    @Override
    public void getRechargeResult(String orderCode) {
        mRechargeInteractor.getRechargeResult(orderCode, new ICommonRequestCallback<RechargeResult>() {
            @Override
            public void onSuccess(RechargeResult rechargeResult) {
                // The status is compared constant-first, so a null status falls through without
                // throwing. Only SUCCESS, PROCESSING and FAILED are handled; any other value,
                // including null, triggers no view method.
                String status = rechargeResult.getStatus();
                if ("SUCCESS".equals(status)) {
                    mRechargeResultView.rechargeSuc();
                } else if ("PROCESSING".equals(status)) {
                    mRechargeResultView.recharging();
                } else if ("FAILED".equals(status)) {
                    mRechargeResultView.rechargeFail();
                }
            }

            @Override
            public void onFail(String msg) {
                mRechargeResultView.getResultFail(msg);
            }
        });
    }
}
