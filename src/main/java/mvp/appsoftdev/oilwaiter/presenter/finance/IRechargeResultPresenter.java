package mvp.appsoftdev.oilwaiter.presenter.finance;

/**
 * @Description 充值結果頁
 */
public interface IRechargeResultPresenter {

    /**
     * 獲取充值結果
     *
     * @param orderCode 訂單號
     */
    void getRechargeResult(String orderCode);
}
