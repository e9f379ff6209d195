package mvp.appsoftdev.oilwaiter.presenter.finance;

/**
 * @Description 提現頁面
 */
public interface IWithdrawPresenter {

    void getUserBalance();

    /**
     * 提現頁面
     * @param sum 提現金額
     */
    void getWithdrawPageContent(String sum);
}
