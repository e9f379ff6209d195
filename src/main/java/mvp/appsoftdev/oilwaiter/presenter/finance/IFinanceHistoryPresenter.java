package mvp.appsoftdev.oilwaiter.presenter.finance;

import com.jallavo.oilwaiter.bean.FinanceType;

/**
 * 理財歷史
 */
public interface IFinanceHistoryPresenter {

    /**
     * 獲取理財歷史數據
     *
     * @param weekNo    周數
     * @param startTime 開始時間
     * @param endtTme   結束時間
     * @param tradeType 交易類型
     * @param pageNo    第幾頁
     * @param pageSize  每頁幾條數據
     */
    void getFinanceHistoryData(int weekNo, String startTime, String endtTme, FinanceType tradeType, Integer pageNo, Integer pageSize, boolean isLoadMore);
}
