package mvp.appsoftdev.oilwaiter.presenter.finance;

/**
 * @Description 提現提交成功頁
 */
public interface IWithdrawResultPresenter {

    /**
     * 獲取提現結果
     *
     * @param orderCode 訂單號
     */
    void getWithdrawApplyResult(String orderCode);
}
