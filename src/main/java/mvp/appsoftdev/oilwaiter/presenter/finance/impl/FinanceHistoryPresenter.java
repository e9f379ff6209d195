/*
 * Fetches a page of finance history through a FinanceInteractor and hands the outcome to the
 * history view. All filter and paging arguments pass to the interactor unchanged; the presenter
 * only routes the callback result.
 */
package mvp.appsoftdev.oilwaiter.presenter.finance.impl;

import com.jallavo.oilwaiter.bean.FinanceType;
import com.jallavo.oilwaiter.bean.finance.FinanceHistory;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IFinanceInteractor;
import mvp.appsoftdev.oilwaiter.model.finance.impl.FinanceInteractor;
import mvp.appsoftdev.oilwaiter.presenter.finance.IFinanceHistoryPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IFinanceHistoryView;

public class FinanceHistoryPresenter implements IFinanceHistoryPresenter {

    private IFinanceHistoryView mFinanceHistoryView;

    private IFinanceInteractor mFinanceInteractor;

    public FinanceHistoryPresenter(IFinanceHistoryView view) {
        mFinanceHistoryView = view;
        mFinanceInteractor = new FinanceInteractor();
    }

    @Override
    public void getFinanceHistoryData(int weekNo, String startTime, String endtTme, FinanceType tradeType, Integer pageNo, Integer pageSize, final boolean isLoadMore) {
        mFinanceInteractor.getFinanceHistory(weekNo, startTime, endtTme, tradeType, pageNo, pageSize, new ICommonRequestCallback<List<FinanceHistory>>() {
            @Override
            public void onSuccess(List<FinanceHistory> list) {
                mFinanceHistoryView.refreshList(list, isLoadMore);
            }

            @Override
            public void onFail(String msg) {
                mFinanceHistoryView.loadDataFail(msg, isLoadMore);
            }
        });

    }
}
