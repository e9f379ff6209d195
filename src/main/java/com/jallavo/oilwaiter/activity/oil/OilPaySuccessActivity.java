/*
 * Confirms the outcome of a fuel order payment by reloading the order through the presenter and
 * showing its details. The order code comes from the launching intent. loadData and
 * pull-to-refresh both call refreshOrder with it, and the presenter answers through
 * refreshOrderSuccess or refreshFail, both of which stop the spinner. A successful load fills the
 * order fields and picks the title and buttons from the order status. It also posts refresh events
 * to the order detail, order list, personal center and finance screens. The buttons lead to
 * evaluation or the home screen, or simply close this screen.
 */
package com.jallavo.oilwaiter.activity.oil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.HomeActivity;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import java.text.DecimalFormat;

import mvp.appsoftdev.oilwaiter.presenter.oil.IOilPaySuccessPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.OilPaySuccessPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilPaySuccessView;

/**
 * 充油支付成功Activity
 */
public class OilPaySuccessActivity extends BaseActivity implements IOilPaySuccessView, RippleView.OnRippleCompleteListener,
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

	@ViewInject(R.id.title_bar)
	private TitleBar mTitleBar;
	@ViewInject(R.id.tv_order_code)
	private TextView mTvOrderCode;
	@ViewInject(R.id.tv_station_name)
	private TextView mTvStationName;
	@ViewInject(R.id.tv_product_name)
	private TextView mTvProductName;
	@ViewInject(R.id.tv_volume)
	private TextView mTvVolume;
	@ViewInject(R.id.tv_order_price)
	private TextView mTvOrderPrice;
	@ViewInject(R.id.iv_pay_result_tips_img)
	private ImageView mIvTipsImg;
	@ViewInject(R.id.tv_pay_result)
	private TextView mTvPayResult;
	@ViewInject(R.id.tv_comment_later)
	private TextView mTvToIndex;
	@ViewInject(R.id.rv_back)
	private RippleView mRvBack;
	@ViewInject(R.id.rv_to_comment)
	private RippleView mRvToComment;
	@ViewInject(R.id.refresh_layout)
	private SwipeRefreshLayout mRefreshLayout;
	@ViewInject(R.id.ll_pay_success_area)
	private LinearLayout mllSuccessArea;
	@ViewInject(R.id.ll_order_area)
	private LinearLayout mllOrderArea;

	private String mOrderCode;
	private IOilPaySuccessPresenter mPresenter;
	/**
	 * Formats litres and prices with two decimals, e.g. 12.5 becomes "12.50" and 3.456 becomes
	 * "3.46".
	 */
	private DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay_success);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		mOrderCode = getIntent().getStringExtra("orderCode");
		mPresenter = new OilPaySuccessPresenter(this);
		df = new DecimalFormat("0.00");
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
		// 设置下拉刷新的颜色效果
		mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		// Pull-down calls onRefresh below, which repeats the same request as loadData without the
		// delay.
		mRefreshLayout.setOnRefreshListener(OilPaySuccessActivity.this);
	}

	@Override
	public void loadData() {
		// 刷新数据
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				mPresenter.refreshOrder(mOrderCode);
			}
		}, 200);
	}

	@Override
	public void setListener() {
		mRvToComment.setOnRippleCompleteListener(OilPaySuccessActivity.this);
		mRvBack.setOnRippleCompleteListener(OilPaySuccessActivity.this);
		mTvToIndex.setOnClickListener(this);
		// 为TitleBar设置点击事件的监听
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
	}

	@Override
	public void refreshOrderSuccess(OilOrderDetail orderDetail) {
		mRefreshLayout.setRefreshing(false);
		// The order and result areas are made visible only here, so after a failure they keep
		// their layout visibility.
		mllOrderArea.setVisibility(View.VISIBLE);
		mllSuccessArea.setVisibility(View.VISIBLE);
		mTvOrderCode.setText(orderDetail.getOrderCode());
		mTvStationName.setText(orderDetail.getStationName());
		mTvProductName.setText(orderDetail.getProdName());
		mTvVolume.setText(getString(R.string.num_volume_unit, df.format(orderDetail.getLiter())));
		mTvOrderPrice.setText(getString(R.string.sum_and_current_unit, df.format(orderDetail.getOrderPrice())));
		// Status 101 shows the closed state with only the back button. Status 1 keeps the
		// pay-success title but shows a waiting-for-confirmation text, again with only the back
		// button. Any other status changes only the title and leaves the image, result text and
		// buttons as the layout defines them.
		int orderStatus = orderDetail.getStatus();
		if(orderStatus == 101) {
			mTitleBar.setCenterText(getResources().getString(R.string.order_is_closed));
			mIvTipsImg.setBackgroundResource(R.drawable.money_img_sorry);
			mTvPayResult.setText(R.string.order_is_closed);
			mRvToComment.setVisibility(View.GONE);
			mRvBack.setVisibility(View.VISIBLE);
			mTvToIndex.setVisibility(View.GONE);
		} else {
			mTitleBar.setCenterText(getResources().getString(R.string.pay_success));
			if(orderStatus == 1) {
				mTvPayResult.setText(R.string.pay_waiting_confirm);
				mRvToComment.setVisibility(View.GONE);
				mRvBack.setVisibility(View.VISIBLE);
				mTvToIndex.setVisibility(View.GONE);
			}
		}
		// 更新订单详情信息
		postEvent(new ERefreshView(EClassEventPost.OIL_ORDER_DETAIL_ACTIVITY));
		// 更新订单列表信息
		postEvent(new ERefreshView(EClassEventPost.OIL_ORDER_LIST_ACTIVITY));
		// 更新钱包信息
		postEvent(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
		// Like the three events above, this is posted on every successful load, including each
		// pull-to-refresh, so all four listening screens reload every time.
		postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));
	}

	@Override
	public void refreshFail(String errorMsg) {
		// Any order already shown stays on screen; only the spinner stops and the message appears.
		mRefreshLayout.setRefreshing(false);
		showSnackbar(mTitleBar, errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The later-comment text just closes this screen without visiting the evaluation page.
			case R.id.tv_comment_later:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onComplete(RippleView rippleView) {
		switch (rippleView.getId()) {
			case R.id.rv_to_comment:    // 去评价
				// Evaluation receives the same order code, and this screen finishes, so returning
				// from evaluation skips it.
				Intent intent = new Intent(OilPaySuccessActivity.this, OilEvaluateActivity.class);
				intent.putExtra("orderCode", mOrderCode);
				startActivity(intent);
				finish();
				break;
			case R.id.rv_back:
				// No finish call follows here, unlike the evaluation branch.
				goToActivity(HomeActivity.class);
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh() {
		mRefreshLayout.setRefreshing(true);
		mPresenter.refreshOrder(mOrderCode);
	}
}
