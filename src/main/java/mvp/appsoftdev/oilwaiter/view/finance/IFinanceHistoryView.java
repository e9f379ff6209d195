package mvp.appsoftdev.oilwaiter.view.finance;

import com.jallavo.oilwaiter.bean.finance.FinanceHistory;

import java.util.List;

/**
 * Unlike ISimpleListView, this does not extend IBaseListener, so implementers need no
 * base-listener methods.
 */
public interface IFinanceHistoryView {

    /**
     * 加载数据失败
     *
     * @param msg           服务器提示信息
     * @param isLoadMore    是否为加载更多请求
     */
    void loadDataFail(String msg, boolean isLoadMore);

    /**
     * 刷新列表
     */
    void refreshList(List<FinanceHistory> historyList, boolean isLoadMore);
}
