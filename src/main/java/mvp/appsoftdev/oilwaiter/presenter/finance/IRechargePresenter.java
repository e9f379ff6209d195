package mvp.appsoftdev.oilwaiter.presenter.finance;

/**
 * @Description 充值頁面
 */
public interface IRechargePresenter {

    /**
     * 提交訂單
     *
     * @param sum 充值金額
     */
    void submitRecharge(String sum);
}
