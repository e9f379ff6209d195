/*
 * Declares the two loads a finance header panel needs: balance and yield.
 */
package mvp.appsoftdev.oilwaiter.presenter.finance;

/**
 * @Description 理財頭面板
 */
public interface IFinancePresenter {

    void getBalance();

    void getYield();

}
