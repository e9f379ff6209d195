/*
 * Shows the user's transaction history in one of two modes. For the ALL and THOUSAND filters, tabs
 * drive a ViewPager of FinanceHistoryFragment pages. For any other filter, a single paged list
 * with a month calendar replaces the tabs. The filter choice arrives as an EFinanceFilter event
 * over EventBus, which is registered in init and unregistered in onDestroy. loadData opens the
 * filter menu on the type passed in the intent. In list mode the presenter is asked for one
 * month's range, the trade type, the refresh layout's page index and a page size of 10, and it
 * answers through refreshList or loadDataFail.
 */
package com.jallavo.oilwaiter.activity.finance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.adapter.FinanceHistoryAdapter;
import com.jallavo.oilwaiter.adapter.SimpleFragmentPagerAdapter;
import com.jallavo.oilwaiter.bean.FinanceType;
import com.jallavo.oilwaiter.bean.finance.FinanceHistory;
import com.jallavo.oilwaiter.customview.menu.DateSelectorFilterMenu;
import com.jallavo.oilwaiter.customview.menu.FinanceFilterMenu;
import com.jallavo.oilwaiter.event.EFinanceFilter;
import com.jallavo.oilwaiter.fragment.finance.FinanceHistoryFragment;
import com.jallavo.oilwaiter.widget.CalendarCardView;
import com.common.base.BaseFragmentActivity;
import com.common.util.lang.DateUtil;
import com.common.util.lang.DateUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;
import com.widget.lib.titlebar.TitleBar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.finance.impl.FinanceHistoryPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IFinanceHistoryView;

/**
 * Description:交易记录Activity
 */
public class FinanceHistoryActivity extends BaseFragmentActivity implements IFinanceHistoryView, CalendarCardView.OnDateSelectListener {

    /**
     * The ViewPager keeps pages up to 3 away from the current one alive instead of rebuilding them
     * when the user swipes.
     */
    public static final int OFF_SCREEN_PAGE_LIMIT = 3;
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.tl_history_span)
    private TabLayout mTlHistorySpan;
    @ViewInject(R.id.vp_finance_history)
    private ViewPager mVpHistory;
    private FinanceFilterMenu mFilterMenu;
    private DateSelectorFilterMenu mDateSelectorFilterMenu;
    private SimpleFragmentPagerAdapter mPageAdapter;
    @ViewInject(R.id.cc)
    private CalendarCardView mCalendarCardView;
    @ViewInject(R.id.ll_contailer_1)
    private LinearLayout mContailerVp;
    @ViewInject(R.id.ll_contailer_2)
    private LinearLayout mContailerC;
    @ViewInject(R.id.refresh_layout)
    private SwipyRefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_finance_history)
    private ListView mLvHistory;
    private FinanceHistoryAdapter mHistoryAdapter;
    private FinanceHistoryPresenter mPresenter;
    private List<FinanceHistory> mHistoryList;

    /**
     * Starts at ALL, which matches the tab mode shown first. The event handler replaces it when a
     * list-mode filter is chosen.
     */
    private FinanceType tradeType = FinanceType.ALL;
    /**
     * Both bounds are empty until init sets them to the current month. A picked calendar day moves
     * them to that day's month.
     */
    private String mStartTime = "";
    private String mEndTime = "";

    /**
     * -1 means the intent carried no type, and loadData then opens the filter menu on index 0.
     */
    private int mFinanceHistoryType = -1;

    public void onEventMainThread(EFinanceFilter eFinanceFilter) {
        if (eFinanceFilter != null) {
            FinanceType financeType = eFinanceFilter.getFinanceType();
            // Switches to list mode for any type other than ALL and THOUSAND. The old rows are
            // cleared first, so rows of the previous type never show under the new adapter type
            // while the new query runs.
            if (financeType != FinanceType.ALL && financeType != FinanceType.THOUSAND) {
                mHistoryList.clear();
                mHistoryAdapter.notifyDataSetChanged();
                if (eFinanceFilter.getFinanceType() == FinanceType.OIL) {//只有纯加油数据的时候，不能显示日历
                    mCalendarCardView.setVisibility(View.GONE);
                } else {
                    mCalendarCardView.setVisibility(View.VISIBLE);
                }
                mContailerVp.setVisibility(View.GONE);
                mContailerC.setVisibility(View.VISIBLE);
                tradeType = eFinanceFilter.getFinanceType();
                // The adapter is told the type before the refresh, so the rows that come back are
                // shown for that type.
                mHistoryAdapter.setFinanceType(tradeType);
                refreshData();
            } else {
                // ALL and THOUSAND return to the tab pager; tradeType and the list are left as
                // they were.
                mContailerVp.setVisibility(View.VISIBLE);
                mContailerC.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_finance_history);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy; the filter events reach onEventMainThread
        // only between those two calls.
        registerEventBus();
        mFinanceHistoryType = getIntent().getIntExtra("financeHistoryType", -1);
        String[] tabs = getResources().getStringArray(R.array.finance_history_tabs);
        List<FinanceHistoryFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            // Fragment arguments are 1-based, so the first tab gets 1, the second 2, and so on.
            fragmentList.add(FinanceHistoryFragment.newInstance(i + 1));
        }
        mPageAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        mHistoryList = new ArrayList<>();
        mHistoryAdapter = new FinanceHistoryAdapter(this, mHistoryList);
        mPresenter = new FinanceHistoryPresenter(this);
        // The first query covers the current month, from DateUtil's first to last date-time, in
        // the format the presenter is sent.
        mStartTime = DateUtil.format(DateUtil.getMonthFirstDateTime(new Date()), "yyyy-MM-dd HH:mm:ss");
        mEndTime = DateUtil.format(DateUtil.getMonthLastDateTime(new Date()), "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.finance_history);
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setRightText(R.string.filter);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));

        mFilterMenu = new FinanceFilterMenu(this);
        mDateSelectorFilterMenu = new DateSelectorFilterMenu(this);

        mCalendarCardView.setOnDateSelectListener(this);
        mCalendarCardView.setCurrentDate(Calendar.getInstance());
        mCalendarCardView.setCurrentType(2);

        mLvHistory.setAdapter(mHistoryAdapter);
        // Paging starts at page 1, and getData reads this index for each request.
        mRefreshLayout.setFirstIndex(1);
        mRefreshLayout.index = 1;
    }

    @Override
    public void loadData() {
        mVpHistory.setOffscreenPageLimit(OFF_SCREEN_PAGE_LIMIT);
        mVpHistory.setAdapter(mPageAdapter);
        mTlHistorySpan.setupWithViewPager(mVpHistory);
        // Runs 250 ms later on this thread's Handler, after the pager and tabs are set up. It
        // opens the filter menu on the intent's type, or on index 0 when there was none.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFinanceHistoryType != -1) {
                    mFilterMenu.toggle(mFinanceHistoryType);
                } else {
                    mFilterMenu.toggle(0);
                }
            }
        }, 250);
    }

    @Override
    public void setListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {

            @Override
            public void onRightClickListener() {
                mFilterMenu.showPopupWindow(mTitleBar);
            }

            @Override
            public void onLeftClickListener() {
                FinanceHistoryActivity.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int index) {
                getData(false);
            }

            @Override
            public void onLoad(int index) {
                // Load-more passes true, so refreshList appends the page instead of replacing the
                // list.
                getData(true);
            }
        });
        mDateSelectorFilterMenu.setOnConfigListener(new DateSelectorFilterMenu.SelectorWheelListener() {
            @Override
            public void onCalendar(Calendar calendar) {
                // The date wheel only moves the calendar card; the query range changes when a date
                // is then picked on the card.
                mCalendarCardView.setCurrentDate(calendar);
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onDateSelectListener(int year, int month, int day) {
        // Picking is turned off until refreshList or loadDataFail turns it back on, so a second
        // pick can't start another query while one is running.
        mCalendarCardView.setSelectorEnable(false);
        // The parts are joined with dashes and no zero padding. Since the range then widens to the
        // whole month, any day picked in the same month gives the same query.
        String strDate = year + "-" + month + "-" + day;
        try {
            Date date = DateUtils.parseDate(strDate, "yyyy-MM-dd");
            mStartTime = DateUtil.format(DateUtil.getMonthFirstDateTime(date), "yyyy-MM-dd HH:mm:ss");
            mEndTime = DateUtil.format(DateUtil.getMonthLastDateTime(date), "yyyy-MM-dd HH:mm:ss");
            refreshData();
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
    }

    @Override
    public void onCenterTitleListener() {
        // The center title opens the date wheel, whose onCalendar listener moves the calendar
        // card.
        mDateSelectorFilterMenu.showPopupWindow(mTitleBar);
    }

    @Override
    public void refreshList(List<FinanceHistory> usedList, boolean isLoadMore) {
        mCalendarCardView.setSelectorEnable(true);
        mRefreshLayout.setRefreshing(false);
        // A pull-to-refresh replaces the rows, while a load-more keeps them and adds the new page
        // after them.
        if (!isLoadMore) {
            mHistoryList.clear();
        }
        mHistoryList.addAll(usedList);
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String message, boolean isLoadMore) {
        mCalendarCardView.setSelectorEnable(true);
        mRefreshLayout.setRefreshing(false);
        if (isLoadMore) {
            // A failed load-more steps the page index back by one, for example from 3 to 2, so the
            // next load-more asks for the same page again.
            mRefreshLayout.index--;
        }
        showSnackbar(mLvHistory, message);
    }

    private void refreshData() {
        // After 200 ms the index is reset to page 1, the spinner is shown and the first page of
        // the current range and type is fetched, replacing the rows.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setFirstIndex(1);
                mRefreshLayout.index = 1;
                mRefreshLayout.setRefreshing(true);
                getData(false);
            }
        }, 200);
    }

    private void getData(boolean isLoadMore) {
        // The page size is fixed at 10, and the page number is the refresh layout's current index.
        mPresenter.getFinanceHistoryData(0, mStartTime, mEndTime, tradeType, mRefreshLayout.index, 10, isLoadMore);
    }
}
