/*
 * Confirms a bank card binding: it shows the card details passed in the "verified" intent extra,
 * asks the presenter for an SMS code, and submits that code with those details. The presenter
 * reports back through the view callbacks. startCountDown stores the ticket and locks the code
 * button, refreshCountDown and onTimeOut drive the countdown, and startVerifiedForm, errorTips or
 * onBindingSuccess end a submit. EventBus events can close the screen or fill in a received code.
 * The SMS receiver and the event bus are registered in init and released in onDestroy.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.ESmsSource;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;
import com.jallavo.oilwaiter.event.EFinishActivity;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.event.ESms;
import com.jallavo.oilwaiter.receiver.SmsReceiver;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.common.base.BaseActivity;
import com.common.util.SharePreUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.MaterialRippleLayout;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.IVerifiedCardPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl.VerifiedCardPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.IVerifiedCardView;

/**
 * 绑定银行卡页面
 */
public class VerifiedCardActivity extends BaseActivity implements IVerifiedCardView {

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.uni_bank_card)
    private UniTextView mBankCard;
    @ViewInject(R.id.uni_choosed_bank)
    private UniTextView mChoosedBank;
    @ViewInject(R.id.uni_holding_corporation)
    private UniTextView mHoldingCorporation;
    @ViewInject(R.id.uni_phone)
    private UniTextView mPhone;
    @ViewInject(R.id.met_auth_code)
    private MaterialEditText mAuthCode;
    @ViewInject(R.id.btn_validate)
    private AppCompatButton mValidate;
    @ViewInject(R.id.mrl_submit)
    private MaterialRippleLayout mSubmit;

    /**验证码获取按钮的后缀*/
    private String COUNTDOWN_UNIT_TEXT = " s";

    /** 已验证信息 */
    private VerifiedInfo mVerifiedInfo;

    /**
     * Created in init with this activity as its view, so every presenter result comes back through
     * the IVerifiedCardView methods below.
     */
    private IVerifiedCardPresenter mVerifyCardPresenter;
    /**广播接收者SmsReceiver*/
    private SmsReceiver mSmsReceiver = new SmsReceiver();

    private String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED" ;

    public void onEventMainThread(EFinishActivity finishActivity){
        // Only a finish event addressed to VERIFIED_CARD_ACTIVITY closes this screen; events for
        // other screens are ignored here.
        if(finishActivity != null && finishActivity.getClassName() == EClassEventPost.VERIFIED_CARD_ACTIVITY){
            finish();
        }
    }

    public void onEventMainThread(ESms eSms){
        // Only codes whose source is SINA are written into the auth code field, replacing whatever
        // was typed.
        if(eSms != null && eSms.getSource() == ESmsSource.SINA){
            mAuthCode.setText("");
            mAuthCode.setText(eSms.getCode());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verified_card);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        // Setting the field to null after unregistering means the receiver is unregistered at most
        // once.
        if(mSmsReceiver != null){
            unregisterReceiver(mSmsReceiver);
            mSmsReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 动态注册系统短信广播接收者
     */
    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SMS_RECIVER) ;
        // SYSTEM_HIGH_PRIORITY places this receiver ahead of lower-priority receivers of the
        // ordered SMS broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // Registered in init and unregistered in onDestroy, so it listens for as long as this
        // activity exists.
        registerReceiver(mSmsReceiver, filter) ;
    }

    @Override
    public void init() {
        registerEventBus();
        registerReceiver();
        mVerifyCardPresenter = new VerifiedCardPresenter(this);
        // Every later step reads this object (loadData, both click handlers, startCountDown), so
        // the starting intent must carry a VerifiedInfo under "verified".
        mVerifiedInfo = (VerifiedInfo) getIntent().getSerializableExtra("verified");
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.verified_bank_card_title);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.orange_700));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {
        mBankCard.setText(mVerifiedInfo.getBankAccountNo());
        mChoosedBank.setText(mVerifiedInfo.getBankName());
        mHoldingCorporation.setText(mVerifiedInfo.getAccountName());
        mPhone.setText(mVerifiedInfo.getPhoneNo());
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

        mSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The trimmed code is stored on the same VerifiedInfo that received the ticket in
                // startCountDown, so submit sends the code and ticket together.
                mVerifiedInfo.setValidCode(mAuthCode.getText().toString().trim());
                mVerifyCardPresenter.submit(mVerifiedInfo);
            }
        });
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The result arrives through startCountDown on success, or through errorTips or
                // startVerifiedForm otherwise; each of these dismisses this progress dialog.
                mVerifyCardPresenter.getValidCode(mVerifiedInfo);
            }
        });
    }

    @Override
    public void startVerifiedForm(FormValidation formValidation, String tips) {
        dismissProgressDialog();
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Only a blank code shakes the code field; any other validation result just shows the tip.
        switch (formValidation) {
            case VALID_CODE_IS_BLANK:
                mAuthCode.startAnimation(shake);
                break;
            default:
                break;
        }
        showSnackbar(mTitleBar, tips);
    }

    @Override
    public void startCountDown(String ticket) {
        dismissProgressDialog();
        // 倒计时开始
        mVerifiedInfo.setTicket(ticket);
        mValidate.setEnabled(false);
    }

    @Override
    public void refreshCountDown(int second) {
        // Builds the button label from the remaining seconds plus the " s" suffix, so 45 shows as
        // "45 s".
        mValidate.setText(String.valueOf(second) + COUNTDOWN_UNIT_TEXT);
    }

    @Override
    public void onTimeOut() {
        mValidate.setEnabled(true);
        mValidate.setText(getResources().getText(R.string.validate));
    }

    @Override
    public void errorTips(String tips) {
        dismissProgressDialog();
        showSnackbar(mTitleBar, tips);
    }

    @Override
    public void onBindingSuccess() {
        dismissProgressDialog();
        // Closes the bind card screen and asks the personal center, bound card and pay-way screens
        // to refresh before this screen leaves.
        this.postEvent(new EFinishActivity(EClassEventPost.BIND_CARD_ACITIVTY));
        this.postEvent(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
        this.postEvent(new ERefreshView(EClassEventPost.BOUND_CARD_ACTIVITY));
        this.postEvent(new ERefreshView(EClassEventPost.SELECT_PAY_WAY_ACTIVITY));
        // The key "targetClass" defaults to an empty string, so when nothing is stored there is no
        // jump and the screen simply finishes.
        String targetClass = SharePreUtil.getAppInstance(this).getStringPresByKey("targetClass", "");
        if(!TextUtils.isEmpty(targetClass)){
            try {
                ActivityJumpUtils.jumpToNext(this, Class.forName(targetClass), false);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

}
