/*
 * Looks up a withdrawal order by order code. The presenter maps the returned status to one of four
 * view states, or reports a failed lookup with its message.
 */
package mvp.appsoftdev.oilwaiter.presenter.finance.impl;

import com.jallavo.oilwaiter.bean.finance.WithdrawResult;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IWithdrawInteractor;
import mvp.appsoftdev.oilwaiter.model.finance.impl.WithdrawInteractor;
import mvp.appsoftdev.oilwaiter.presenter.finance.IWithdrawResultPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IWithdrawResultView;

public class WithdrawResultPresenter implements IWithdrawResultPresenter {

    private IWithdrawResultView mWithdrawResultView;

    private IWithdrawInteractor mWithdrawInteractor;

    public WithdrawResultPresenter(IWithdrawResultView view) {
        mWithdrawResultView = view;
        mWithdrawInteractor = new WithdrawInteractor();
    }

    @Override
    public void getWithdrawApplyResult(String orderCode) {
        mWithdrawInteractor.getWithdrawResult(orderCode, new ICommonRequestCallback<WithdrawResult>() {
            @Override
            public void onSuccess(WithdrawResult withdrawResult) {
                // The handled statuses are SUCCESS, FAILED, PROCESSING and RETURNT_TICKET, matched
                // exactly and case-sensitively. The constant-first equals keeps a null status from
                // throwing, and any unmatched status calls no view method.
                String status = withdrawResult.getStatus();
                if ("SUCCESS".equals(status)) {
                    mWithdrawResultView.withdrawApplySuc();
                } else if ("FAILED".equals(status)) {
                    mWithdrawResultView.withdrawApplyFail();
                } else if ("PROCESSING".equals(status)) {
                    mWithdrawResultView.withdrawApplyProcessing();
                } else if ("RETURNT_TICKET".equals(status)) {
                    mWithdrawResultView.withdrawApplyReturn();
                }
            }

            @Override
            public void onFail(String msg) {
                mWithdrawResultView.getWithdrawResultFail(msg);
            }
        });
    }
}
