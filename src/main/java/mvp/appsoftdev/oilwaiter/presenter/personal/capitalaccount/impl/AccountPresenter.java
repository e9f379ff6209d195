/*
 * Fetches an account balance for a view and passes the result straight back. getBalance hands this
 * presenter to the interactor as its callback, so the reply arrives at onSuccess or onFail here.
 * Those methods forward the balance or the message unchanged to the view.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.capitalaccount.impl;

import com.jallavo.oilwaiter.bean.personal.Balance;

import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.IAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.callback.IGetBalanceCallback;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.impl.AccountInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.capitalaccount.IAcountPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.capitalaccount.IAccountView;

/**
 * 资金帐户
 */
public class AccountPresenter implements IAcountPresenter, IGetBalanceCallback {
    private IAccountView mAccountView;
    private IAccountInteractor mAccountInteractor;

    /**
     * The constructor builds the interactor itself, so getBalance works right after construction.
     * The view passed in receives every result.
     */
    public AccountPresenter(IAccountView accountView) {
        mAccountView = accountView;
        mAccountInteractor = new AccountInteractor();
    }

    @Override
    public void getBalance() {
        mAccountInteractor.getBalance(this);
    }

    @Override
    public void onSuccess(Balance balance) {
        mAccountView.onSuccess(balance);
    }

    @Override
    public void onFail(String msg) {
        mAccountView.onFail(msg);
    }
}
