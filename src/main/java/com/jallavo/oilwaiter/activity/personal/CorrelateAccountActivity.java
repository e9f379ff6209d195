/*
 * Links a bank account after SMS verification. The name, ID card and phone from the launching
 * intent are shown read-only, and the validate button asks the presenter for a code. An SMS
 * receiver and an event-bus subscription, both registered in init, let an incoming LOGIN-source
 * code fill the code field by itself. Submit sends the ID card text and the code to the presenter.
 * Its callbacks drive the countdown and the error display; on success they post events that close
 * the card binding screen and refresh three others. Both registrations are undone in onDestroy.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.ESmsSource;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.event.EFinishActivity;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.event.ESms;
import com.jallavo.oilwaiter.receiver.SmsReceiver;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.MaterialRippleLayout;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.ICorrelateAccountPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl.CorrelateAccountPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.ICorrelateAccountView;

public class CorrelateAccountActivity extends BaseActivity implements ICorrelateAccountView {

    @ViewInject(R.id.btn_validate)
    private AppCompatButton mValidate;

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.uni_name)
    private UniTextView mTvName;

    @ViewInject(R.id.uni_id_card)
    private UniTextView mTvIdCard;

    @ViewInject(R.id.met_auth_code)
    private MaterialEditText mAuthCode;

    @ViewInject(R.id.uni_phone)
    private UniTextView mPhone;

    @ViewInject(R.id.mrl_submit)
    private MaterialRippleLayout mSubmit;

    private ICorrelateAccountPresenter mPresenter;

    /**
     * Suffix appended to the seconds in refreshCountDown; for example, 45 becomes "45 s".
     */
    private String COUNTDOWN_UNIT_TEXT = " s";

    /**
     * Created with the activity. onDestroy sets it to null once unregistered, so it is
     * unregistered at most once.
     */
    private SmsReceiver mSmsReceiver = new SmsReceiver();

    /**
     * Action of the system broadcast delivered when an SMS arrives.
     */
    private String ACTION_SMS_RECIVER="android.provider.Telephony.SMS_RECEIVED";

    /**
     * Event-bus handler for SMS codes. Null events and events from any other source are ignored,
     * so codes meant for other flows do not land in this field.
     */
    public void onEventMainThread(ESms event){
        if(event!=null && event.getSource() == ESmsSource.LOGIN){
            mAuthCode.setText("");
            mAuthCode.setText(event.getCode());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_correlate_account);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        // The null check and the reset that follows keep a repeated onDestroy from unregistering
        // the same receiver twice.
        if(mSmsReceiver!=null){
            unregisterReceiver(mSmsReceiver);
            mSmsReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * A private no-argument helper. It calls the framework's registerReceiver(receiver, filter)
     * overload, not itself.
     */
    private void registerReceiver(){
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SMS_RECIVER);
        // SYSTEM_HIGH_PRIORITY is the top value for app filters. This places the receiver early
        // for the ordered SMS_RECEIVED broadcast.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(mSmsReceiver, intentFilter);
    }

    @Override
    public void init() {
        // Both registrations made here are released in onDestroy, so any registration added here
        // needs a matching release there.
        registerEventBus();
        registerReceiver();
        mPresenter = new CorrelateAccountPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.correlate_account);
        mTitleBar.setTitleBarBackgroundColor(this.getResources().getColor(R.color.orange_700));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(this.getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {
        // The keys "IdCard", "name" and "mobileNo" must match what the launching screen puts in
        // the intent; a missing extra comes back as null.
        mTvIdCard.setText(this.getIntent().getStringExtra("IdCard"));
        mTvName.setText(this.getIntent().getStringExtra("name"));
        mPhone.setText(this.getIntent().getStringExtra("mobileNo"));
    }

    @Override
    public void setListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {
            }

            @Override
            public void onLeftClickListener() {
                CorrelateAccountActivity.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the submission and the code request send the ID card text shown on screen,
                // not the phone number.
                mPresenter.submit(mTvIdCard.getText().toString(), mAuthCode.getText().toString());
            }
        });
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getValidCode(mTvIdCard.getText().toString());
            }
        });
    }

    @Override
    public void startVerifiedForm(FormValidation validation, String msg) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        switch (validation) {
            case VALID_CODE_IS_BLANK:
                mAuthCode.startAnimation(shake);
                break;
            default:
                break;
        }
        this.showSnackbar(mTitleBar, msg);
    }

    @Override
    public void startCountDown() {
        // Only disables the button. Each refreshCountDown call then replaces its text with the
        // seconds.
        mValidate.setEnabled(false);
    }

    @Override
    public void refreshCountDown(int time) {
        mValidate.setText(String.valueOf(time) + COUNTDOWN_UNIT_TEXT);
    }

    @Override
    public void onTimeOut() {
        mValidate.setEnabled(true);
        // Restores the original label after the countdown text overwrote it.
        this.mValidate.setText(this.getResources().getText(R.string.validate));
    }

    @Override
    public void errorTips(String tips) {
        this.showSnackbar(mTitleBar, tips);
    }

    /**
     * Posts a finish event for the card binding screen and refresh events for the personal center,
     * bound cards and profile screens, then closes itself.
     */
    @Override
    public void onCorrelateSuc() {
        this.postEvent(new EFinishActivity(EClassEventPost.BIND_CARD_ACITIVTY));
        this.postEvent(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
        this.postEvent(new ERefreshView(EClassEventPost.BOUND_CARD_ACTIVITY));
        this.postEvent(new ERefreshView(EClassEventPost.PROFILE_ACTIVITY));
        this.finish();
    }

    /**
     * Same shake rule as startVerifiedForm, but the snackbar is anchored to the code field instead
     * of the title bar.
     */
    @Override
    public void errorFormat(FormValidation type, String msg) {
        switch (type) {
            case VALID_CODE_IS_BLANK:
                mAuthCode.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                break;
            default:
                break;
        }
        showSnackbar(mAuthCode, msg);
    }
}
