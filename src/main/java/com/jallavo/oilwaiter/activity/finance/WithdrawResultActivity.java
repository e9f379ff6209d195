/*
 * Shows the outcome of the withdrawal order whose code comes in the "orderCode" extra. loadData
 * turns on the refresh spinner and asks the presenter for the result after a 200 ms delay, and
 * pulling the swipe layout repeats the same request. Results are shown through four status
 * callbacks, each of which stops the spinner, reveals the result container and sets its icon and
 * text; a failed query goes to getWithdrawResultFail instead. Only the success and processing
 * callbacks post refresh events for the finance fragment and capital account screen.
 */
package com.jallavo.oilwaiter.activity.finance;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.finance.IWithdrawResultPresenter;
import mvp.appsoftdev.oilwaiter.presenter.finance.impl.WithdrawResultPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IWithdrawResultView;

public class WithdrawResultActivity extends BaseActivity implements IWithdrawResultView, RippleView.OnRippleCompleteListener, SwipeRefreshLayout.OnRefreshListener{

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.ll_container)
    private LinearLayout mllContainer;

    @ViewInject(R.id.rv_back)
    private RippleView mRvBack;

    @ViewInject(R.id.iv_tip_img)
    private ImageView mIvTipImg;

    @ViewInject(R.id.tv_result_tips)
    private TextView mTvTips;

    @ViewInject(R.id.refresh_layout)
    private SwipeRefreshLayout mRefreshLayout;

    private IWithdrawResultPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_withdraw_result);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mPresenter=new WithdrawResultPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        // The spinner is switched on inside the same delayed runnable that sends the request, so
        // both happen together 200 ms after loadData.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                // The order code is read from the intent on each request; a missing extra passes
                // null to the presenter.
                mPresenter.getWithdrawApplyResult(getIntent().getStringExtra("orderCode"));
            }
        }, 200);
    }

    @Override
    public void setListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
        mRvBack.setOnRippleCompleteListener(this);
    }

    @Override
    public void withdrawApplySuc() {
        mRefreshLayout.setRefreshing(false);
        postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));
        postEvent(new ERefreshView(EClassEventPost.CAPITAL_ACCOUNT_ACTIVITY));
        mllContainer.setVisibility(View.VISIBLE);
        mIvTipImg.setBackgroundResource(R.drawable.ic_register_ok);
        mTvTips.setText(getResources().getString(R.string.withdraw_apply_suc));
    }

    @Override
    public void withdrawApplyProcessing() {
        mRefreshLayout.setRefreshing(false);
        postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));
        postEvent(new ERefreshView(EClassEventPost.CAPITAL_ACCOUNT_ACTIVITY));
        mllContainer.setVisibility(View.VISIBLE);
        mIvTipImg.setBackgroundResource(R.drawable.ic_register_ok);
        mTvTips.setText(getResources().getString(R.string.withdraw_apply_processing));
    }

    @Override
    public void withdrawApplyFail() {
        mRefreshLayout.setRefreshing(false);
        mllContainer.setVisibility(View.VISIBLE);
        mIvTipImg.setBackgroundResource(R.drawable.money_img_sorry);
        mTvTips.setText(getResources().getString(R.string.withdraw_apply_fail));

    }

    @Override
    public void withdrawApplyReturn() {
        mRefreshLayout.setRefreshing(false);
        mllContainer.setVisibility(View.VISIBLE);
        mIvTipImg.setBackgroundResource(R.drawable.money_img_sorry);
        mTvTips.setText(getResources().getString(R.string.withdraw_apply_return));
    }

    @Override
    public void getWithdrawResultFail(String msg) {
        // The spinner stops so a pull can retry; the container stays hidden, as no status arrived.
        mRefreshLayout.setRefreshing(false);
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()){
            case R.id.rv_back:
               finish();
                break;
            default:break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getWithdrawApplyResult(getIntent().getStringExtra("orderCode"));
    }
}
