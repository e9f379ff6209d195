/*
 * Declares the bound card screen's actions: loading bound bank cards and checking the balance.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard;

/**
 * 已绑定银行卡列表页面Presenter类
 */

public interface IBoundCardsPresenter {
    void querybindedBankCard();
    void CheckBalance();
}
