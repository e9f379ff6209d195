/*
 * Result screen shown after an invitation code is accepted, stating the number of oil beans
 * earned. The count comes from the "oilBeanNum" intent extra when that is not blank. Otherwise a
 * bean configuration request is made and its invitation value is shown on success. Both the
 * confirm button and the back arrow close the screen.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.view.View;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.common.base.BaseActivity;
import com.common.util.lang.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigCallBack;
import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigInteractor;
import mvp.appsoftdev.oilwaiter.model.common.impl.BeanConfigInteractor;

/**
 * 输入邀请码成功页面
 */
public class InputCodeSucActivity extends BaseActivity {

    @ViewInject(R.id.input_title)
    private TitleBar mTitleBar;

    @ViewInject(R.id.input_oil)
    private RippleView mCommit;

    @ViewInject(R.id.bean_num)
    private UniTextView mBeanNum;

    private String oilBeanNum;

    @Override
    public void init() {
        // The layout is set here rather than in onCreate, so init has to run before findViewById
        // for ViewUtils.inject to find the views.
        setContentView(R.layout.activity_input_suc);
        // Null when the launcher leaves the extra out; initView then falls back to a request.
        oilBeanNum = getIntent().getStringExtra("oilBeanNum");
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.input_success_title);
        mTitleBar.setTitleBarBackgroundColor(this.getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(this.getResources().getColor(R.color.txt_normal_white));

        // 根据传入的值显示油豆，没有则手动去获取
        if (!StringUtils.isBlank(oilBeanNum)) {
            // For example, an extra of "20" is formatted into input_success_tip straight away, and
            // no request is made.
            mBeanNum.setText(String.format(BaseApplication.getInstance().getString(R.string.input_success_tip), oilBeanNum));
        } else {
            // Fallback request. On failure the bean text keeps its layout default and no error is
            // shown.
            IBeanConfigInteractor beanConfigInteractor = new BeanConfigInteractor();
            beanConfigInteractor.getData(new IBeanConfigCallBack() {
                @Override
                public void getDataRequestResult(boolean isSuccess, String msg, BeanConfig goldConfig) {
                    if (isSuccess) {
                        // Shows the configured invitation amount, since no count was passed in.
                        mBeanNum.setText(String.format(BaseApplication.getInstance().getString(R.string.input_success_tip), goldConfig.getInvitatJindou()));
                    }
                }
            });
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // A plain click listener, so the screen closes at once instead of after a ripple.
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                InputCodeSucActivity.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });

    }

}
