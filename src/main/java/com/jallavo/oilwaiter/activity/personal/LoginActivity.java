/*
 * Drives login by phone number and SMS verification code, acting as the view of an
 * ILoginPresenter. The validate button asks the presenter for a code, and the screen then swaps in
 * a countdown button until onTimeOut. A code can also arrive as an ESms event through EventBus and
 * is written into the code field. The login button sends both fields to the presenter, which
 * answers with errorFormat, loginFail or loginSuccess. On success the screen stores the login
 * state and user info, posts two refresh events, opens the activity named by the "targetClass"
 * preference if one is set, and closes.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.ESmsSource;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.event.ESms;
import com.jallavo.oilwaiter.receiver.SmsReceiver;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.common.base.BaseActivity;
import com.common.util.SharePreUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.personal.login.ILoginPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.login.impl.LoginPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.login.ILoginView;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements ILoginView {
    @ViewInject(R.id.login_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.mobile_no)
    private MaterialEditText mMobileNo;

    @ViewInject(R.id.auth_code)
    private MaterialEditText mAuthCode;

    @ViewInject(R.id.btn_validate)
    private AppCompatButton mValidateBtn;

    @ViewInject(R.id.btn_countdown)
    private AppCompatButton mCountDownBtn;

    @ViewInject(R.id.btn_submit)
    private RippleView mLoginBtn;

    @ViewInject(R.id.ll_accept_service)
    private LinearLayout mllLoginTips;

    private ILoginPresenter mLoginPresenter;

    private Resources mRes;

    /**
     * Created with the activity, registered in init, then unregistered and set to null in
     * onDestroy, so the null check there keeps a second unregister from happening.
     */
    private SmsReceiver smsReciver = new SmsReceiver();

    /**
     * Platform broadcast action for an incoming SMS; it is the only action in the filter built by
     * registSmsReciver.
     */
    String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * Called by EventBus on the main thread for each posted ESms; an event with any source other
     * than LOGIN leaves the code field untouched.
     */
    public void onEventMainThread(ESms event) {
        if (event != null && event.getSource() == ESmsSource.LOGIN) {
            mAuthCode.setText("");
            mAuthCode.setText(event.getCode());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Both the EventBus registration and the SMS receiver from init are released before
        // super.onDestroy.
        unRegisterEventBus();
        if (null != smsReciver) {
            unregisterReceiver(smsReciver);
            smsReciver = null;
        }
        super.onDestroy();

    }

    private void registSmsReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SMS_RECIVER);
        // SYSTEM_HIGH_PRIORITY places this receiver early among the receivers of the SMS
        // broadcast.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(smsReciver, intentFilter);
    }

    @Override
    public void init() {
        // EventBus is registered here so onEventMainThread can receive ESms codes; onDestroy
        // undoes it.
        registerEventBus();
        registSmsReciver();
        // mRes is read in initView for the title bar colours and stays null until this line runs.
        mRes = this.getResources();
        mLoginPresenter = new LoginPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.my_account);
        mTitleBar.setTitleBarBackgroundColor(mRes.getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(mRes.getColor(R.color.txt_normal_white));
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
                finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });

        mValidateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed by whichever of startCountDown, onGetCodeFail or
                // errorFormat the presenter calls next.
                showProgressDialog();
                mLoginPresenter.getAuthCode(mMobileNo.getText().toString());
            }
        });

        mLoginBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                showProgressDialog();
                // Both fields go to the presenter as typed; format problems come back through
                // errorFormat, which shakes the matching field.
                mLoginPresenter.login(mMobileNo.getText().toString(), mAuthCode.getText().toString());
            }
        });



        mllLoginTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, BrowserActivity.class);
                intent.putExtra("url", Api.TERMS_OF_SERVICE);
                intent.putExtra("title", getResources().getString(R.string.terms_of_service));
                goToActivity(intent);
            }
        });

    }

    @Override
    public void startCountDown() {
        dismissProgressDialog();
        // Hiding the validate button while the countdown is shown blocks another code request
        // until onTimeOut brings it back.
        mValidateBtn.setVisibility(View.GONE);
        mCountDownBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void loginFail(String msg) {
        dismissProgressDialog();
        // A failed login clears the application-wide login flag, not only the dialog.
        BaseApplication.getInstance().setLogin(false);
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void refreshCountDown(int second) {
        // For example a second value of 42 shows as "42 s".
        mCountDownBtn.setText(String.valueOf(second) + " s");
    }

    @Override
    public void onTimeOut() {
        mValidateBtn.setVisibility(View.VISIBLE);
        mCountDownBtn.setVisibility(View.GONE);
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        dismissProgressDialog();
        BaseApplication.getInstance().setLogin(true);
        BaseApplication.getInstance().setUserInfo(userInfo);
        // User info is stored before the events are posted, so receivers that read BaseApplication
        // see the new values; both the personal-centre and finance views are asked to refresh.
        postEvent(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
        postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));

        // The empty default means no stored target, in which case the screen just finishes.
        String targetClassPath = SharePreUtil.getAppInstance(LoginActivity.this).getStringPresByKey("targetClass", "");
        if (!TextUtils.isEmpty(targetClassPath)) {
            try {
                Class targetClass = Class.forName(targetClassPath);
                ActivityJumpUtils.jumpToNext(LoginActivity.this, targetClass, false);
            } catch (ClassNotFoundException e) {
                // A class name that does not resolve is only printed, and the screen still
                // finishes without any jump.
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void errorFormat(FormValidation type, String message) {
        dismissProgressDialog();
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // PHONE_IS_BLANK and ERROR_MOBILE_NO_FORMAT shake the phone field, VALID_CODE_IS_BLANK
        // shakes the code field, and any other type only shows the message; the snackbar appears
        // in every case.
        switch (type) {
            case PHONE_IS_BLANK:
            case ERROR_MOBILE_NO_FORMAT:
                mMobileNo.startAnimation(shake);
                break;
            case VALID_CODE_IS_BLANK:
                mAuthCode.startAnimation(shake);
                break;
            default:
                break;
        }
        showSnackbar(mTitleBar, message);
    }

    @Override
    public void onGetCodeFail(String errorMsg) {
        dismissProgressDialog();
        showSnackbar(mTitleBar, errorMsg);
    }
}
