/*
 * Shows one oil order and offers either rating or paying, depending on its state. loadData waits
 * 200 ms, shows the spinner and asks the presenter for the order by the "orderCode" extra.
 * initData fills in the fields with two decimals and picks which button to show, and a pull-down
 * repeats the request. Each button passes the order code on to the rating screen or the pay
 * screen. An ERefreshView event tagged for this screen, which the rating screen posts after a
 * successful comment, reloads the order.
 */
package com.jallavo.oilwaiter.activity.oil;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import java.text.DecimalFormat;

import mvp.appsoftdev.oilwaiter.presenter.oil.IOilOrderDetailPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.OilOrderDetailPrsenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilOrderDetailView;

/**
 * <p/>
 * Description : 加油订单详情界面
 */
public class OilOrderDetailActivity extends BaseActivity implements IOilOrderDetailView {
    private IOilOrderDetailPresenter mOilOrderDetailPresenter;

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.refresh_layout)
    private SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.uni_order_code)
    private UniTextView mOrderCode;//单号
    @ViewInject(R.id.uni_total_cost)
    private UniTextView mTotalCost;//总金额
    @ViewInject(R.id.uni_refueling_time)
    private UniTextView mRefuelingTime;//加油时间
    @ViewInject(R.id.uni_oil_name)
    private UniTextView mOilName;//加油站名称
    @ViewInject(R.id.uni_discount)
    private UniTextView mDiscount;//优惠卷
    @ViewInject(R.id.uni_goal_deductibe)
    private UniTextView mGoalDeductibe;//金豆抵扣
    @ViewInject(R.id.uni_actual_payment)
    private UniTextView mActualPayment;//实付款
    @ViewInject(R.id.btn_submit)
    private RippleView mSubmit;
    @ViewInject(R.id.btn_to_pay)
    private RippleView mRvToPay;
    @ViewInject(R.id.ll_container)
    private LinearLayout mllContainer;
    @ViewInject(R.id.tv_oil_volume)
    private TextView mTvOilVolume;
    @ViewInject(R.id.tv_product_name)
    private TextView mTvProductName;
    @ViewInject(R.id.tv_product_price)
    private TextView mTvOilPrice;

    /**
     * Null until initData runs; both button handlers read the order code from it.
     */
    private OilOrderDetail mOrderDetail;//订单详情

    /**
     * Formats money and volume with two decimals, so 12.5 shows as "12.50".
     */
    private DecimalFormat df;//设置保留位数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_oil_order_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Registered here so that ERefreshView events reach onEventMainThread; it is undone in
        // onDestroy.
        registerEventBus();
        df = new DecimalFormat("0.00");
        mOilOrderDetailPresenter = new OilOrderDetailPrsenter(this);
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
        mTitleBar.setCenterText(R.string.oil_order_detail);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    @Override
    public void loadData() {
        // The spinner and the first request wait 200 ms after loadData.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                refreshData();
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
        mSubmit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Bundle bundle = new Bundle();
                // The "orderCode" key matches the one OilEvaluateActivity reads from its intent.
                bundle.putString("orderCode", mOrderDetail.getOrderCode());
                setBundle(bundle);
                goToActivity(OilEvaluateActivity.class);
            }
        });
        mRvToPay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", mOrderDetail.getOrderCode());
                setBundle(bundle);
                goToActivity(SelectPayWayActivity.class);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Stops both the pull-down spinner and any progress dialog, without showing a message.
     */
    @Override
    public void successTips(String msg) {
        mRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
    }

    @Override
    public void errorTips(String msg) {
        mRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void initData(OilOrderDetail result) {
        mRefreshLayout.setRefreshing(false);
        mOrderDetail = result;
        mOrderCode.setText(String.format(getResources().getString(R.string.order_code), result.getOrderCode()));
        mTvOilVolume.setText(String.format(getResources().getString(R.string.oil_volume_with_data), df.format(result.getLiter())));
        // The formatted amount gets the yuan sign appended after the format string is filled.
        mTotalCost.setText(String.format(getResources().getString(R.string.total_cost), df.format(result.getOrderPrice())) + "元");
        mRefuelingTime.setText(String.format(getResources().getString(R.string.refueling_time), result.getCreateDate()));
        mOilName.setText(String.format(getResources().getString(R.string.oil_name), result.getStationName()));
        mTvProductName.setText(String.format(getResources().getString(R.string.product_name_with_data), result.getProdName()));
        mTvOilPrice.setText(String.format(getResources().getString(R.string.oil_price_with_data), result.getRetailPrice()));
        mDiscount.setText(df.format(result.getDiscount()) + "元");

        // A missing deduction or a missing payment shows as "0.00元".
        float jindouMoney = result.getJindouMoney() == null ? 0 : result.getJindouMoney().floatValue();
        mGoalDeductibe.setText(df.format(jindouMoney) + "元");
        float realPaidMoney = result.getPayMoney() == null ? 0 : result.getPayMoney().floatValue();
        mActualPayment.setText(df.format(realPaidMoney) + "元");

        // Status 100, 2 or 3 with a comment status of 2 shows only the rate button, and status 1
        // shows only the pay button. Any other case hides both; for example, status 2 with a
        // comment status of 1 shows neither.
        if ((result.getStatus() == 100 || result.getStatus() == 2 || result.getStatus() == 3) && result.getCommentStatus() == 2) {
            mSubmit.setVisibility(View.VISIBLE);
            mRvToPay.setVisibility(View.GONE);
        } else if (result.getStatus() == 1) {
            mRvToPay.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.GONE);
        } else {
            mRvToPay.setVisibility(View.GONE);
            mSubmit.setVisibility(View.GONE);
        }
        // The details container is shown only once an order has been filled in.
        mllContainer.setVisibility(View.VISIBLE);
    }

    private void refreshData() {
        mOilOrderDetailPresenter.getOrderDetail(getIntent().getStringExtra("orderCode"));
    }

    /**
     * @description 界面刷新
     */
    public void onEventMainThread(ERefreshView event) {
        // Only events tagged for this screen trigger a reload.
        if (event != null && event.getClassName() == EClassEventPost.OIL_ORDER_DETAIL_ACTIVITY) {
            refreshData();
        }
    }
}
