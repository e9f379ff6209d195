/*
 * Lets the user rate a finished oil order. loadData asks the presenter for the order named by the
 * "orderCode" extra, and getOrderDetailSuccess shows the station name and keeps the order.
 * Submitting packs the three ratings and the text with the order's ids into a map for the
 * presenter. On success, refresh events go to the order detail and order list screens, and a
 * dialog closes this screen when confirmed. A counter under the text box shows how many of 200
 * characters remain.
 */
package com.jallavo.oilwaiter.activity.oil;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.jallavo.oilwaiter.customview.dialog.SucConfirmDialog;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import mvp.appsoftdev.oilwaiter.presenter.oil.IOilEvaluatePresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.OilEvaluatePrsenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilEvaluateView;

/**
 * <p/>
 * Description : 订单评价界面
 */
public class OilEvaluateActivity extends BaseActivity implements IOilEvaluateView, SwipeRefreshLayout.OnRefreshListener {
    private IOilEvaluatePresenter mOilEvaluatePresenter;

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.uni_title)
    private UniTextView mTitle;//加油站标题
    @ViewInject(R.id.rb_environmental)
    private RatingBar mEnvironmental; //环境评分
    @ViewInject(R.id.rb_attitude)
    private RatingBar mAttitude; //服务评分
    @ViewInject(R.id.rb_quality)
    private RatingBar mQuality; //质量评分
    @ViewInject(R.id.et_content)
    private EditText mInfo; //评价内容
    @ViewInject(R.id.btn_submit)
    private RippleView mSubmit; //提交
    @ViewInject(R.id.tv_remainder_word_num)
    private TextView mTvRemainder;//剩余可输入文字

    /**
     * Null until getOrderDetailSuccess runs; the submit handler does nothing while it is null.
     */
    private OilOrderDetail mOrderDetail;//订单详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs.
        setContentView(R.layout.activity_oil_order_evaluate);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mOilEvaluatePresenter = new OilEvaluatePrsenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(getResources().getString(R.string.evaluate_station));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        // The counter starts at 200 with the box empty.
        mTvRemainder.setText(String.format(getResources().getString(R.string.remainder_word_num_tips), 200));
    }

    @Override
    public void loadData() {
        // The order is looked up by the "orderCode" extra, which the detail screen passes in.
        mOilEvaluatePresenter.getOrderDetail(getIntent().getStringExtra("orderCode"));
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
                // Nothing is sent until getOrderDetailSuccess has set mOrderDetail. The progress
                // dialog is closed by successTips or errorTips.
                if (mOrderDetail == null) {
                    return;
                }
                showProgressDialog();
                Map<String, String> params = new HashMap<String, String>();
                params.put("orderId", mOrderDetail.getOrderId());
                params.put("stationId", mOrderDetail.getStationId());
                params.put("stationName", mOrderDetail.getStationName());
                // Ratings are sent as float text, so four stars becomes "4.0" and three and a half
                // becomes "3.5".
                params.put("environmentScore", mEnvironmental.getRating() + "");
                params.put("serviceScore", mAttitude.getRating() + "");
                params.put("oilScore", mQuality.getRating() + "");
                params.put("content", mInfo.getText().toString());
                mOilEvaluatePresenter.submit(params);
            }
        });
        mInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after each edit from the whole text; for example, 30 typed characters
                // show 170.
                mTvRemainder.setText(String.format(getResources().getString(R.string.remainder_word_num_tips), 200 - s.toString().length()));
            }
        });
    }

    @Override
    public void successTips(String msg) {
        dismissProgressDialog();
        // The detail screen reloads when it receives the event tagged for it, so it reflects the
        // new comment; the list screen gets its own tag.
        postEvent(new ERefreshView(EClassEventPost.OIL_ORDER_DETAIL_ACTIVITY));
        postEvent(new ERefreshView(EClassEventPost.OIL_ORDER_LIST_ACTIVITY));
        new SucConfirmDialog.Builder(this).setConfirmText(getString(R.string.back)).setContent(getString(R.string.comment_suc_tips)).setOnConfirmListener(new SucConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }).create().show();
    }

    @Override
    public void errorTips(String msg) {
        dismissProgressDialog();
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void errorFormat(FormValidation type, String msg) {
        // Every FormValidation type is handled the same way, as a snackbar with the message.
        switch (type) {
            default:
                showSnackbar(mTitleBar, msg);
        }
    }

    @Override
    public void getOrderDetailSuccess(OilOrderDetail orderDetail) {
        // The order is stored only after its station name is shown; from then on, submitting is
        // possible.
        mTitle.setText(orderDetail.getStationName());
        mOrderDetail = orderDetail;
    }

    @Override
    public void getOrderDetailFail(String msg) {
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void onRefresh() {
        // Asks for the order detail again with the same "orderCode" extra that loadData uses.
        mOilEvaluatePresenter.getOrderDetail(getIntent().getStringExtra("orderCode"));
    }
}
