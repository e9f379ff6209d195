/*
 * Confirmation screen shown after a Sina password change. It only sets up the orange title bar
 * with a back arrow. Both that arrow and the back-to-home ripple button simply finish it,
 * returning to whatever screen lies beneath.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.os.Bundle;

import com.jallavo.oilwaiter.R;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

public class ChangeSinaPwSuc extends BaseActivity {
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.rv_back_to_home)
    private RippleView mRvBackToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, so ViewUtils.inject in findViewById can find
        // the title bar and ripple view.
        this.setContentView(R.layout.activity_change_sina_pw_suc);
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
        mTitleBar.setCenterText(R.string.change_sina_password);
        mTitleBar.setTitleBarBackgroundColor(this.getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(this.getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                ChangeSinaPwSuc.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
        // Finishes only once the ripple animation has completed, not at the moment of the tap.
        mRvBackToHome.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ChangeSinaPwSuc.this.finish();
            }
        });
    }
}
