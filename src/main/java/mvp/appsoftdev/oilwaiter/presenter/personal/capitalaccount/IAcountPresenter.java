/*
 * Lets a capital-account view request the account balance.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.capitalaccount;

/**
 * 资金帐户
 */
public interface IAcountPresenter {
    void getBalance();
}
