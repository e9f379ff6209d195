/*
 * Shows the finance screen: a balance, yesterday's and total bonus, the yield per ten thousand and
 * a line chart of a week's annualized yield, with links to recharge, withdraw, history and browser
 * pages. The fragment is the view side of FinancePresenter, which it asks for balance and yield
 * and which calls back through showBalance, showBonus, showYield or loadDataFail. refreshView
 * chooses between requesting data and drawing zeroed defaults from login state and the password
 * flag, and it runs on first load, on ERefreshView events aimed at this fragment, and (in a
 * simpler form) on pull-to-refresh.
 */
package com.jallavo.oilwaiter.fragment.finance;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.activity.finance.FinanceHistoryActivity;
import com.jallavo.oilwaiter.activity.finance.RechargeActivity;
import com.jallavo.oilwaiter.activity.finance.WithdrawActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.finance.SinaFundYield;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.common.base.BaseFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.finance.IFinancePresenter;
import mvp.appsoftdev.oilwaiter.presenter.finance.impl.FinancePresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IFinanceView;

public class FinanceFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, IFinanceView,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @ViewInject(R.id.iv_advantage_intro)
    private ImageView mIvAdvantageIntro;

    @ViewInject(R.id.iv_credit_protection)
    private ImageView mIvCreditProtection;

    @ViewInject(R.id.iv_product_intro)
    private ImageView mIvProductIntro;

    @ViewInject(R.id.ll_bonus_area)
    private LinearLayout mLLBonus;

    @ViewInject(R.id.lc_yield_one_week)
    private LineChart mLcWeeklyYield;

    @ViewInject(R.id.refresh_layout)
    private SwipeRefreshLayout mRefreshLayout;

    @ViewInject(R.id.rv_recharge)
    private RippleView mRvRecharge;

    @ViewInject(R.id.rv_withdraw)
    private RippleView mRvWithdraw;

    @ViewInject(R.id.finance_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.tv_money_baby_balance)
    private TextView mTvBalance;

    @ViewInject(R.id.tv_bonus_per_ten_thousand)
    private TextView mTvBonusPer10000;

    @ViewInject(R.id.tv_bonus_total)
    private TextView mTvBonusTotal;

    @ViewInject(R.id.tv_income_yesterday)
    private TextView mTvBonusYesterday;

    @ViewInject(R.id.ll_balance_area)
    private LinearLayout mllBalanceArea;

    private boolean mGetBalanceSuc;                // 是否已经得到最新余额
    private boolean mGetYieldSuc;                  // 是否已经得到最新计息数据
    private IFinancePresenter mPresenter;
    private Resources mRes;
    private DecimalFormat df;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The layout is set before the base onCreateView is called.
        setContentView(R.layout.fragment_finance);
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Undoes the registerEventBus done in init, so the bus stops delivering ERefreshView
        // events to this fragment once it is destroyed.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        registerEventBus();
        mRes = getResources();
        // The presenter keeps this fragment as its view and reports results through the
        // IFinanceView methods below.
        mPresenter = new FinancePresenter(this);
        // The pattern "0.0" turns 0 into "0.0", the text setDefaultView puts in every figure.
        df = new DecimalFormat("0.0");
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this, getContentView());
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.money_baby);
        mTitleBar.setTitleBarBackgroundColor(mRes.getColor(R.color.background_orange));
        mTitleBar.setCenterTextColor(mRes.getColor(R.color.txt_normal_white));
        mTitleBar.setRightText(R.string.view_history);

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mRefreshLayout.setOnRefreshListener(this);

        // Shown by the chart until initChart first gives it data.
        mLcWeeklyYield.setNoDataText(getResources().getString(R.string.no_yield_data_tips));
    }

    @Override
    public void loadData() {
        refreshView();
    }

    @Override
    public void setListener() {
        mRvWithdraw.setOnRippleCompleteListener(this);
        mRvRecharge.setOnRippleCompleteListener(this);
        mIvCreditProtection.setOnClickListener(this);
        mIvProductIntro.setOnClickListener(this);
        mIvAdvantageIntro.setOnClickListener(this);
        mllBalanceArea.setOnClickListener(this);
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onLeftClickListener() {

            }

            @Override
            public void onRightClickListener() {
                // The title bar's right text opens the history screen; the left and center
                // callbacks do nothing.
                ActivityJumpUtils.jumpToNext(getActivity(), FinanceHistoryActivity.class, true);
            }

            @Override
            public void onCenterClickListener() {

            }
        });
        mLLBonus.setOnClickListener(this);
        mTvBonusYesterday.setOnClickListener(this);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.rv_withdraw:
                ActivityJumpUtils.jumpToNext(getActivity(), WithdrawActivity.class, true);
                break;
            case R.id.rv_recharge:
                ActivityJumpUtils.jumpToNext(getActivity(), RechargeActivity.class, true);
                break;
        }
    }

    @Override
    public void showBalance(Float balance) {
        // The balance reply is the one that ends the spinner on success; showBonus and showYield
        // leave it as it is.
        mRefreshLayout.setRefreshing(false);
        mTvBalance.setText(String.valueOf(balance));
        Log.d("finance", balance + "");
    }

    @Override
    public void showBonus(Float bonusYesterday, Float bonusTotal) {
        Log.d("finance", bonusYesterday + "");
        mTvBonusYesterday.setText(String.valueOf(bonusYesterday));
        mTvBonusTotal.setText(String.valueOf(bonusTotal));
    }

    @Override
    public void showYield(Float yieldPer10Thousand, List<SinaFundYield> yields) {
        mTvBonusPer10000.setText(String.valueOf(yieldPer10Thousand));

        List<String> xVals = new ArrayList<>();
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < yields.size(); i++) {
            // Each date must be at least 8 characters long, or substring throws; only the
            // characters at index 4 to 7 become the x label.
            xVals.add(yields.get(i).getDate().substring(4, 8));
            // The point's x index i pairs it with the label at the same position in xVals.
            Entry entry = new Entry(yields.get(i).getSevenIncomeLevel().floatValue(), i);
            yVals.add(entry);
        }
        initChart(xVals, yVals);
    }

    @Override
    public void loadDataFail(String msg) {
        mRefreshLayout.setRefreshing(false);
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void onRefresh() {
        if (BaseApplication.getInstance().isLogin()) {
            // Both flags are cleared before the two requests go out.
            mGetBalanceSuc = false;
            mGetYieldSuc = false;
            mRefreshLayout.setRefreshing(true);
            mPresenter.getBalance();
            // Unlike refreshView, this asks for the balance whatever the password flag is.
            mPresenter.getYield();
        } else {
            // Logged out there is nothing to load, so the spinner the pull started stops.
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Draws seven zero points with blank labels, so a flat week is charted instead of the no-data
     * text, and sets all four figures to "0.0".
     */
    private void setDefaultView() {
        List<String> xVals = new ArrayList<>();
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            xVals.add(" ");
            yVals.add(new Entry(0, i));
        }
        initChart(xVals, yVals);
        mTvBonusPer10000.setText(df.format(0));
        mTvBalance.setText(df.format(0));
        mTvBonusYesterday.setText(df.format(0));
        mTvBonusTotal.setText(df.format(0));
    }

    /**
     * Yield is requested for any logged-in user, while balance is requested only when the user's
     * password flag equals 1; any other case falls back to setDefaultView.
     */
    private void refreshView() {
        if (BaseApplication.getInstance().isLogin()) {
            mPresenter.getYield();
            if (BaseApplication.getInstance().getUserInfo().getIsSetSinaPassword() == 1) {
                // The balance request is posted to the refresh layout's queue and runs 200 ms
                // later on the UI thread, together with turning the spinner on.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(true);
                        mPresenter.getBalance();
                    }
                }, 200);
            } else {
                // setDefaultView runs right after the yield request is sent; if showYield is
                // called later, it replaces the zeroed chart and yield figure.
                setDefaultView();
            }
        } else {
            setDefaultView();
        }
    }

    @Override
    public void onClick(View v) {
        // The intent and bundle are built for every click but only the branches that need them
        // fill them in.
        Intent intent = new Intent(getActivity(), BrowserActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_balance_area:
                ActivityJumpUtils.jumpToNext(getActivity(), FinanceHistoryActivity.class, true);
                break;
            case R.id.tv_income_yesterday:
                // Type 3 is handed to the history screen through ActivityJumpUtils.setBundle,
                // which is called before the jump; the balance area jumps without it.
                bundle.putInt("financeHistoryType", 3);
                ActivityJumpUtils.setBundle(bundle);
                ActivityJumpUtils.jumpToNext(getActivity(), FinanceHistoryActivity.class, true);
                break;
            case R.id.ll_bonus_area:
                bundle.putInt("financeHistoryType", 3);
                ActivityJumpUtils.setBundle(bundle);
                ActivityJumpUtils.jumpToNext(getActivity(), FinanceHistoryActivity.class, true);
                break;
            case R.id.iv_credit_protection:
                // Each of the three intro images opens BrowserActivity with its own URL constant
                // and title string as extras.
                intent.putExtra("url", Api.CREDIT_PROTECTION);
                intent.putExtra("title", getResources().getString(R.string.credit_protection_title));
                startActivity(intent);
                break;
            case R.id.iv_product_intro:
                intent.putExtra("url", Api.PRODUCT_INTRO);
                intent.putExtra("title", getResources().getString(R.string.product_intro_title));
                startActivity(intent);
                break;
            case R.id.iv_advantage_intro:
                intent.putExtra("url", Api.ADVANTAGE_INTRO);
                intent.putExtra("title", getResources().getString(R.string.advantage_intro_title));
                startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(ERefreshView event) {
        // Only events addressed to FINANCE_FRAGMENT trigger a reload; a null event or one aimed
        // elsewhere is ignored.
        if (event != null && event.getClassName() == EClassEventPost.FINANCE_FRAGMENT) {
            refreshView();
        }
    }

    /**
     * Rebuilds the whole chart setup each time it is called, for both the zeroed defaults and real
     * yield data, so both draw in the same style.
     */
    private void initChart(List<String> xVals, List<Entry> yVals) {
        mLcWeeklyYield.setDescription("");
        mLcWeeklyYield.setDrawGridBackground(false);
        // Only the left axis carries values; the right one is hidden.
        mLcWeeklyYield.getAxisRight().setEnabled(false);

        XAxis xAxis = mLcWeeklyYield.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setTextSize(8f);
        xAxis.setYOffset(8f);

        YAxis yAxis = mLcWeeklyYield.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setXOffset(14f);
        // Without a forced zero the y axis fits the data's range, so small changes in yield stay
        // visible.
        yAxis.setStartAtZero(false);

        // The data set is labelled but the legend is switched off below, so the label is not
        // drawn.
        LineDataSet set = new LineDataSet(yVals, getString(R.string.annualized_yield_one_week));
        set.setColor(getResources().getColor(R.color.txt_red));
        set.setCircleColor(getResources().getColor(R.color.txt_red));
        set.setDrawCircleHole(false);
        set.setLineWidth(1f);
        set.setCircleSize(2f);
        set.setValueTextSize(8f);

        LineData data = new LineData(xVals, set);
        Legend legend = mLcWeeklyYield.getLegend();
        legend.setEnabled(false);
        mLcWeeklyYield.setData(data);
        // invalidate forces a redraw with the new data, and the chart is made visible in case it
        // was hidden.
        mLcWeeklyYield.invalidate();
        mLcWeeklyYield.setVisibility(View.VISIBLE);
    }
}
