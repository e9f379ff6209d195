/*
 * Shows the user's fuel orders as a paged list that a presenter fills. Pull-down, load-more and
 * refresh events all go through refreshData. The page request itself, getOrder, is sent only from
 * setRefreshing, using the page number kept in the refresh layout's index field. initData merges
 * each returned page into mOilOrders, which the adapter renders, and errorTips rolls the page
 * number back when a request fails. Tapping a row opens the order detail, and tapping its status
 * control opens payment or evaluation depending on the order's state.
 */
package com.jallavo.oilwaiter.activity.oil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.adapter.OilOrderAdapter;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderItem;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;
import com.widget.lib.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.oil.IOilOrderPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.OilOrderPrsenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilOrderView;

/**
 * 加油订单列表Activity
 */
public class OilOrderListActivity extends BaseActivity implements IOilOrderView {

	@ViewInject(R.id.title_bar)
	private TitleBar mTitleBar;
	@ViewInject(R.id.swipe_refresh_layout)
	private SwipyRefreshLayout mRefreshLayout;
	@ViewInject(R.id.lv_station_list)
	private ListView mStationListView;

	/**
	 * Adapter and activity share mOilOrders, so the list is changed in place and followed by
	 * notifyDataSetChanged instead of being replaced.
	 */
	private OilOrderAdapter mOilOrderAdapter;
	private List<OilOrderItem> mOilOrders;
	private IOilOrderPresenter mOilOrderPresenter;
	private static final int PAGE_SIZE = 10;
	// 直接使用主线程的Handler，不必再进行Handler handler = new Handler(Looper.getMainLooper())的初始化操作（主线程操作）
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_oil_order);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		// Paired with unRegisterEventBus in onDestroy, so ERefreshView events reach
		// onEventMainThread only while this screen exists.
		registerEventBus();
		// 初始化工作
		mOilOrders = new ArrayList<>();
		mOilOrderAdapter = new OilOrderAdapter(this, mOilOrders);
		mOilOrderPresenter = new OilOrderPrsenter(this);
	}

	@Override
	protected void onDestroy() {
		unRegisterEventBus();
		super.onDestroy();
	}

	@Override
	public void findViewById() {
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
		// 标题栏
		mTitleBar.setCenterText(R.string.oil_order);
		mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
		mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
		mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));

		// Pages are numbered from 1, matching the resets of index to 1 on refresh.
		mRefreshLayout.setFirstIndex(1);
		mStationListView.setAdapter(mOilOrderAdapter);
	}

	@Override
	public void loadData() {
		mOilOrderPresenter.refreshData();
	}

	@Override
	public void setListener() {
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
		// 为SwipeRefreshLayout设置刷新事件的监听
		mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(int firstIndex) {
				// Pull-down restarts from page 1, so initData replaces the list instead of
				// appending to it.
				mRefreshLayout.index = 1;
				mOilOrderPresenter.refreshData();
			}

			@Override
			public void onLoad(int lastIndex) {
				// The index is not changed here; whatever value the refresh layout holds is both
				// what setRefreshing requests and what initData uses to choose between append and
				// replace.
				mOilOrderPresenter.refreshData();
			}
		});
		// 为mOilOrderAdapter设置item点击事件的监听
		mOilOrderAdapter.setOnItemClickListener(new OilOrderAdapter.onItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// 跳转
				Bundle bundle = new Bundle();
				// position indexes mOilOrders directly, which holds because the adapter was built
				// on this same list.
				bundle.putString("orderCode", mOilOrders.get(position).getOrderCode());
				setBundle(bundle);
				goToActivity(OilOrderDetailActivity.class);
			}
		});
		// 列表中的点击事件
		mOilOrderAdapter.setOnPointClickListener(new OilOrderAdapter.onStatusClickListener() {
			@Override
			public void onStatusClick(int position) {
				OilOrderItem orderItem = mOilOrders.get(position);
				int status = orderItem.getStatus();
				int commentStatus = orderItem.getCommentStatus();
				// Status 1 takes priority and goes to payment even when the comment status is 2;
				// otherwise comment status 2 opens evaluation, and any other combination does
				// nothing.
				if(status != 101) {        // 订单有效才会处理
					if(status == 1) {
						Intent intent = new Intent(OilOrderListActivity.this, SelectPayWayActivity.class);
						intent.putExtra("orderCode", orderItem.getOrderCode());
						startActivity(intent);
					} else if(commentStatus==2) {     // 待评价
						Intent intent = new Intent(OilOrderListActivity.this, OilEvaluateActivity.class);
						intent.putExtra("orderCode", orderItem.getOrderCode());
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public void successTips(String msg) {

	}

	@Override
	public void errorTips(String msg) {
		showSnackbar(mTitleBar, msg);
		// Undoes the page advance of a failed load-more, e.g. index 3 falls back to 2 so the next
		// pull asks for page 3 again; page 1 is never lowered.
		if(mRefreshLayout.index>1){
			mRefreshLayout.index--;
		}
	}

	@Override
	public void initData(List<OilOrderItem> result) {
		// Example: with 10 orders shown, page 2 appends its results for 20 rows, while page 1
		// clears first so a refresh never duplicates rows.
		if (mRefreshLayout.index > 1) {
			// 上拉加载
			mOilOrders.addAll(result);
		} else {
			// 首次加载或下拉刷新
			mOilOrders.clear();
			mOilOrders.addAll(result);
		}
		mOilOrderAdapter.notifyDataSetChanged();
	}

	@Override
	public void refreshFinish() {
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void setRefreshing() {
		// The request runs 200 ms later on the main thread and reads the index at that moment, not
		// when the runnable was posted.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				mOilOrderPresenter.getOrder(mRefreshLayout.index, PAGE_SIZE);
			}
		}, 200);
	}

	// 收到刷新订单列表的事件时，从第一页重新加载
	public void onEventMainThread(ERefreshView eRefreshView) {
		// Events aimed at other screens share this event type and are ignored.
		if(eRefreshView!=null && eRefreshView.getClassName()== EClassEventPost.OIL_ORDER_LIST_ACTIVITY){
			mRefreshLayout.index = 1;
			mOilOrderPresenter.refreshData();
		}
	}

}
