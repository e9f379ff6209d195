/*
 * Drives a withdrawal screen in two steps. getUserBalance loads the available balance through
 * AccountInteractor and then enables the view. getWithdrawPageContent submits an amount through
 * WithdrawInteractor to obtain a withdrawal page and an order code. Each request shows a progress
 * dialog first, and every callback path here dismisses it before doing anything else.
 */
package mvp.appsoftdev.oilwaiter.presenter.finance.impl;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.finance.WithdrawApplyPage;
import com.jallavo.oilwaiter.bean.personal.Balance;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IWithdrawInteractor;
import mvp.appsoftdev.oilwaiter.model.finance.impl.WithdrawInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.IAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.callback.IGetBalanceCallback;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.impl.AccountInteractor;
import mvp.appsoftdev.oilwaiter.presenter.finance.IWithdrawPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IWithdrawView;

public class WithdrawPresenter implements IWithdrawPresenter {

    private IWithdrawView mWithdrawView;

    private IWithdrawInteractor mWithdrawInteractor;

    private IAccountInteractor mAccountInteractor;

    public WithdrawPresenter(IWithdrawView view) {
        mWithdrawView = view;
        mWithdrawInteractor = new WithdrawInteractor();
        mAccountInteractor = new AccountInteractor();
    }

    @Override
    public void getUserBalance() {
        mWithdrawView.showProgressDialog();
        mAccountInteractor.getBalance(new IGetBalanceCallback() {
            @Override
            public void onSuccess(Balance balance) {
                mWithdrawView.dismissProgressDialog();
                // available_balance is parsed as a float, so it must be a numeric string; for
                // example, "12.50" becomes 12.5.
                String userBalance = balance.getAvailable_balance();
                mWithdrawView.showUserBalance(Float.parseFloat(userBalance));
                mWithdrawView.setViewEnabled();
            }

            @Override
            public void onFail(String msg) {
                mWithdrawView.dismissProgressDialog();
            }
        });
    }

    @Override
    public void getWithdrawPageContent(String sum) {
        mWithdrawView.showProgressDialog();
        mWithdrawInteractor.getWithdrawPage(sum, new ICommonRequestCallback<WithdrawApplyPage>() {
            @Override
            public void onSuccess(WithdrawApplyPage withdrawApplyPage) {
                mWithdrawView.dismissProgressDialog();
                String htmlContent = withdrawApplyPage.getHtmlContent();
                String orderCode = withdrawApplyPage.getOrderCode();
                mWithdrawView.toWithdrawPage(htmlContent, orderCode);
            }

            @Override
            public void onFail(String msg) {
                mWithdrawView.dismissProgressDialog();
                mWithdrawView.getWithdrawPageFail(msg);
            }
        }, new IFormValidateCallback() {
            @Override
            public void errorFormat(FormValidation entry, String msg) {
                mWithdrawView.dismissProgressDialog();
                mWithdrawView.errorFormat(entry, msg);
            }
        });
    }
}
