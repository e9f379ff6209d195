/*
 * Withdrawal-screen contract: show the balance, receive page content with an order code, report
 * page failures and re-enable input, plus the inherited field-format errors.
 */
package mvp.appsoftdev.oilwaiter.view.finance;

import mvp.appsoftdev.oilwaiter.view.common.IValidateView;

public interface IWithdrawView extends IValidateView{

    void showUserBalance(float bal);

    // 获取提现页面失败
    void getWithdrawPageFail(String errorMsg);

    void toWithdrawPage(String pageContent, final String orderCode);

    void setViewEnabled();

}
