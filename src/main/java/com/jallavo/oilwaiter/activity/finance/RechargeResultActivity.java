/*
 * Shows the outcome of a recharge order whose code arrives in the orderCode extra. Shortly after
 * start, and again on each pull-to-refresh, the presenter is asked for the result, and it answers
 * through one of four view callbacks, each of which stops the refresh spinner. Success and
 * in-progress reveal the result panel with the OK image and post refresh events for the finance
 * screens. Failure reveals the panel with the sorry image and posts no events, and a failed query
 * only shows a snackbar.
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

import mvp.appsoftdev.oilwaiter.presenter.finance.IRechargeResultPresenter;
import mvp.appsoftdev.oilwaiter.presenter.finance.impl.RechargeResultPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IRechargeResultView;

/**
 * 充值结果界面
 */
public class RechargeResultActivity extends BaseActivity implements RippleView.OnRippleCompleteListener,
		IRechargeResultView, SwipeRefreshLayout.OnRefreshListener {

	@ViewInject(R.id.title_bar)
	private TitleBar mTitleBar;
	@ViewInject(R.id.ll_container)
	private LinearLayout mllContainer;
	@ViewInject(R.id.iv_tip_img)
	private ImageView mIvTipImg;
	@ViewInject(R.id.tv_result_tips)
	private TextView mTvTips;
	@ViewInject(R.id.rv_back)
	private RippleView mRvBack;
	@ViewInject(R.id.refresh_layout)
	private SwipeRefreshLayout mRefreshLayout;

	private IRechargeResultPresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_recharge_withdraw_result);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		mPresenter = new RechargeResultPresenter(this);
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
		mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
		mRefreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void loadData() {
		// The spinner and the request are posted to run 200 ms later on the layout's queue; the
		// setRefreshing(true) set there is what each result callback clears.
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				// The order code is read again from the intent on each request, the same way
				// onRefresh does.
				mPresenter.getRechargeResult(getIntent().getStringExtra("orderCode"));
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
	public void onComplete(RippleView rippleView) {
		switch (rippleView.getId()) {
		case R.id.rv_back:
			finish();
			break;
		}
	}

	@Override
	public void rechargeSuc() {
		mRefreshLayout.setRefreshing(false);
		// Refresh events are posted before the panel changes, so the finance screens reload once
		// the recharge is confirmed.
		notifyRefresh();
		mllContainer.setVisibility(View.VISIBLE);
		mIvTipImg.setBackgroundResource(R.drawable.ic_register_ok);
		mTvTips.setText(getResources().getString(R.string.recharge_suc_tips));
	}
	
	@Override
	public void recharging() {
		mRefreshLayout.setRefreshing(false);
		// In-progress also posts the refresh events and uses the OK image, like success; only the
		// message text differs.
		notifyRefresh();
		mllContainer.setVisibility(View.VISIBLE);
		mIvTipImg.setBackgroundResource(R.drawable.ic_register_ok);
		mTvTips.setText(getResources().getString(R.string.recharge_processing));
	}

	@Override
	public void rechargeFail() {
		mRefreshLayout.setRefreshing(false);
		// Failure posts no refresh events, so other screens keep their current data.
		mllContainer.setVisibility(View.VISIBLE);
		mIvTipImg.setBackgroundResource(R.drawable.money_img_sorry);
		mTvTips.setText(getResources().getString(R.string.recharge_fail_tips));
	}

	@Override
	public void getResultFail(String msg) {
		mRefreshLayout.setRefreshing(false);
		// Only the spinner stops; the result panel keeps its previous state, so a later
		// pull-to-refresh can retry.
		showSnackbar(mIvTipImg, msg);
	}

	@Override
	public void onRefresh() {
		// The swipe gesture has already started the spinner; this repeats the query with the same
		// order code.
		mPresenter.getRechargeResult(getIntent().getStringExtra("orderCode"));
	}

	/**
	 * 通知刷新
	 */
	private void notifyRefresh() {
		postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));// 通知财务页刷新
		postEvent(new ERefreshView(EClassEventPost.CAPITAL_ACCOUNT_ACTIVITY));// 通知资金账户页刷新
	}

}
