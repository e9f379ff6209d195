/*
 * Start-up guide screen whose only action is the start button. When the button's ripple completes,
 * the home screen opens and this one closes.
 */
package com.jallavo.oilwaiter.activity;

import android.os.Bundle;

import com.jallavo.oilwaiter.R;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;

/**
 * 首次启动的引导页：进入首页后关闭
 */
public class GuideActivity extends BaseActivity {

    @ViewInject(R.id.rv_start)
    private RippleView mStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that ViewUtils.inject can find rv_start.
        setContentView(R.layout.activity_guide);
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
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        mStart.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Launched with any extras stored by setBundle. finish() then removes this screen,
                // so pressing back on the home screen does not return here.
                goToActivity(HomeActivity.class);
                finish();
            }
        });
    }
}
