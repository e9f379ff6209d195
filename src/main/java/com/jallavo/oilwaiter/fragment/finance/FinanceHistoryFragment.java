/*
 * Lists one week's finance history, chosen by the week number given to newInstance, in pages of 10
 * rows from FinanceHistoryPresenter. The swipe layout's index field is the page number: it starts
 * at 1, a refresh fetches with isLoadMore false and refreshList replaces the list, while a
 * load-more fetch appends. An EFinanceFilter event of type ALL or THOUSAND resets to page 1,
 * clears the list and fetches again with the new type.
 */
package com.jallavo.oilwaiter.fragment.finance;

import android.os.Bundle;
import android.widget.ListView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.adapter.FinanceHistoryAdapter;
import com.jallavo.oilwaiter.bean.FinanceType;
import com.jallavo.oilwaiter.bean.finance.FinanceHistory;
import com.jallavo.oilwaiter.event.EFinanceFilter;
import com.common.base.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.finance.impl.FinanceHistoryPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IFinanceHistoryView;

public class FinanceHistoryFragment extends BaseFragment implements IFinanceHistoryView,
        SwipyRefreshLayout.OnRefreshListener {

    public static final String WEEK_NO = "weekNo";

    private FinanceHistoryAdapter mHistoryAdapter;
    private List<FinanceHistory> mHistoryList;
    @ViewInject(R.id.lv_finance_history)
    private ListView mLvHistory;
    private FinanceHistoryPresenter mPresenter;
    @ViewInject(R.id.refresh_layout)
    private SwipyRefreshLayout mRefreshLayout;
    private int mWeekNo;

    private String startTime = "";
    private String endTime = "";
    private FinanceType tradeType = FinanceType.ALL;

    /**
     * Any other filter type leaves the list and type unchanged.
     */
    public void onEventMainThread(EFinanceFilter event) {
        if (event != null && (event.getFinanceType() == FinanceType.ALL ||
                event.getFinanceType() == FinanceType.THOUSAND)) {
            tradeType = event.getFinanceType();
            // Paging goes back to the first page before the list is emptied and refetched.
            mRefreshLayout.setFirstIndex(1);
            mRefreshLayout.index = 1;
            mHistoryList.clear();
            mHistoryAdapter.notifyDataSetChanged();
            // The spinner and first-page fetch start 200 ms later on the UI thread.
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                    getData(false);
                }
            }, 200);
        }
    }

    /**
     * init reads WEEK_NO from the arguments, so the fragment has to be made here; without
     * arguments getArguments() returns null and init fails.
     */
    public static FinanceHistoryFragment newInstance(int weekNo) {
        Bundle args = new Bundle();
        args.putInt(WEEK_NO, weekNo);
        FinanceHistoryFragment fragment = new FinanceHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_finance_history_page);
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        registerEventBus();
        mWeekNo = getArguments().getInt(WEEK_NO);
        mHistoryList = new ArrayList<>();
        // The adapter holds this same list object, so it is cleared and refilled in place and the
        // adapter is only notified.
        mHistoryAdapter = new FinanceHistoryAdapter(getActivity(), mHistoryList);
        mPresenter = new FinanceHistoryPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this, getContentView());
    }

    @Override
    public void initView() {
        mLvHistory.setAdapter(mHistoryAdapter);
        mRefreshLayout.setFirstIndex(1);
        mRefreshLayout.index = 1;
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void refreshList(List<FinanceHistory> list, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);
        if (!isLoadMore) {
            mHistoryList.clear();
        }
        mHistoryList.addAll(list);
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String msg, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);
        if (isLoadMore) {
            // A failed load-more steps the page number back by one, so the next load asks for the
            // same page again.
            mRefreshLayout.index--;
        }
        showSnackbar(mLvHistory, msg);
    }

    @Override
    public void onRefresh(int index) {
        // Both callbacks ignore their index argument and getData reads the layout's index field
        // instead.
        getData(false);
    }

    @Override
    public void onLoad(int index) {
        getData(true);
    }

    private void getData(boolean isLoadMore) {
        // startTime and endTime are passed as they are, since nothing in this class changes them;
        // 10 is the page size.
        mPresenter.getFinanceHistoryData(mWeekNo, startTime, endTime, tradeType,
                mRefreshLayout.index, 10, isLoadMore);
    }
}
