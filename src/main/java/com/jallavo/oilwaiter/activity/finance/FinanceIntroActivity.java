/*
 * Shows one of three full-screen intro images, chosen by the intent's "source" extra (1, 2 or 3),
 * under the same orange title bar; the back arrow closes the screen.
 */
package com.jallavo.oilwaiter.activity.finance;

import android.os.Bundle;
import android.widget.ImageView;

import com.jallavo.oilwaiter.R;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

/**
 * Description:融资说明、融资规则、融资有益页面
 */
public class FinanceIntroActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.iv_intro)
    private ImageView mIvIntro;

    /**
     * Read from the intent in init, with 0 when the extra is missing; initView uses it to choose
     * the image.
     */
    private int mSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_finance_intro);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mSource = getIntent().getIntExtra("source", 0);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        // Sources 1 to 3 each set a different image but the same title text. Any other value,
        // including the default 0, leaves both the image and the center text unset.
        switch (mSource) {
            case 1:
                mIvIntro.setBackgroundResource(R.drawable.bg_baozhang_pic);
                mTitleBar.setCenterText(R.string.credit_protection_title);
                break;
            case 2:
                mIvIntro.setBackgroundResource(R.drawable.bg_shuoming_pic);
                mTitleBar.setCenterText(R.string.credit_protection_title);
                break;
            case 3:
                mIvIntro.setBackgroundResource(R.drawable.bg_youshi_pic);
                mTitleBar.setCenterText(R.string.credit_protection_title);
                break;
        }
        // The arrow and colors are applied for every source, even one that matched no case above.
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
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
                FinanceIntroActivity.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
    }
}
