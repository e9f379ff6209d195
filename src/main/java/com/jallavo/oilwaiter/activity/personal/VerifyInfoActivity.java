/*
 * Shows a read-only view of the verified identity: the real name and ID card number of the user
 * held by BaseApplication. The fields are filled in initView, and the title bar's left button, the
 * only interaction, closes the screen.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

public class VerifyInfoActivity extends BaseActivity{

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar; // 标题栏
    @ViewInject(R.id.tv_real_name)
    private TextView mTvRealName; // 真实姓名
    @ViewInject(R.id.tv_ID_card)
    private TextView mTvIDcard; // 身份证号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_info);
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
        mTitleBar.setCenterText(R.string.has_verified);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));

        // The name and ID card are read straight from the application's stored UserInfo, so a user
        // must already be held there when this screen opens.
        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
        mTvRealName.setText(userInfo.getRealName());
        mTvIDcard.setText(userInfo.getIdentityCard());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        /**
         * 返回按钮的监听事件
         */
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                VerifyInfoActivity.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
    }
}
