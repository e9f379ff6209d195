/*
 * Shows the start point of a planned route, taken from a serialized route node in the intent,
 * under a styled title bar whose left button closes the screen.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.jallavo.oilwaiter.R;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

/**
 * 路线导航：显示规划好的路线的起点（extra "routePlanNode"）
 */
public class StationGuideActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.tv_route_guide)
    private TextView mRouteGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the injected views exist when the hooks run.
        setContentView(R.layout.activity_station_guide);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.station_guide);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {
        // The extra must be a BNRoutePlanNode. If it is missing, start is null and the next line
        // throws NullPointerException, so every caller must supply it.
        BNRoutePlanNode start = (BNRoutePlanNode) getIntent().getSerializableExtra("routePlanNode");
        // route_guide_start is a format string that takes three arguments in this order: the
        // node's name, its longitude and its latitude.
        mRouteGuide.setText(getString(R.string.route_guide_start, start.getName(), start.getLongitude(), start.getLatitude()));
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
    }
}
