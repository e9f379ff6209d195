/*
 * Collects free-text feedback and sends it through the presenter once the submit ripple finishes.
 * The presenter answers in one of three ways: errorFormat for invalid input, feedbackFail with a
 * message, or feedbackSuccess. feedbackSuccess shows a confirmation dialog whose button closes the
 * screen.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.customview.dialog.SucConfirmDialog;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.personal.feedback.IFeedbackPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.feedback.impl.FeedbackPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.feedback.IFeedbackView;

public class FeedBackActivity extends BaseActivity implements IFeedbackView {
    /** 标题栏 */
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.edittext_feedback_content)
    private EditText mFeedback;

    /** 提交按钮 */
    @ViewInject(R.id.btn_submit)
    private RippleView mSubmit;

    /** Presenter */
    private IFeedbackPresenter mFeedbackPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, so the injected fields can be resolved from
        // it.
        this.setContentView(R.layout.activity_feed_back);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mFeedbackPresenter = new FeedbackPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.my_account);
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
                FeedBackActivity.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
        // The listener fires after the ripple animation ends, so submission waits for the
        // animation rather than happening on touch.
        mSubmit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Passes the raw text unchanged. A blank entry comes back through errorFormat with
                // FEEDBACK_IS_BLANK.
                mFeedbackPresenter.feedback(mFeedback.getText().toString());
            }
        });
    }

    @Override
    public void errorFormat(FormValidation type, String msg) {
        // Only FEEDBACK_IS_BLANK shakes the text box; every type still shows the message.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        switch (type) {
            case FEEDBACK_IS_BLANK:
                mFeedback.startAnimation(shake);
                break;
            default:
                break;
        }
        this.showSnackbar(mTitleBar, msg);
    }

    /**
     * The screen stays open behind the dialog until its confirm button is pressed.
     */
    @Override
    public void feedbackSuccess() {
        new SucConfirmDialog.Builder(this).setContent(this.getResources().getString(R.string.feedback_suc_tips)).
                setConfirmText(this.getResources().getString(R.string.back)).
                setOnConfirmListener(new SucConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        FeedBackActivity.this.finish();
                    }
                }).create().show();

    }

    /**
     * The screen stays open after a failure, so the typed text is kept and can be sent again.
     */
    @Override
    public void feedbackFail(String msg) {
        this.showSnackbar(mTitleBar, msg);
    }
}
