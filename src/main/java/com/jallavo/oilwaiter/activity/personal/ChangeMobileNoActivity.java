/*
 * Lets the user change the account mobile number using an SMS code. The validate and submit
 * buttons show a progress dialog and hand the field texts to the presenter. Its callbacks
 * (errorFormat, startCountDown, changeSuccess, changeFail, onGetCodeFail, gotoSinaChangePage)
 * dismiss the dialog and update the screen. The number can also be changed on a separate Sina page
 * opened for result. onActivityResult then takes the same changeSuccess path, which updates the
 * shared UserInfo, returns the number to the caller and closes the screen.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.personal.profile.IChangeMobileNoPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.profile.impl.ChangeMobileNoPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.profile.IChangeMobileNoView;

public class ChangeMobileNoActivity extends BaseActivity implements IChangeMobileNoView,
        View.OnClickListener {

    /**
     * Result code passed to setResult on success. Its value 1 equals Activity.RESULT_FIRST_USER,
     * so it cannot be confused with RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int CHANGE_SUC = 1;

    /**
     * Request code used when opening SinaMobileChangeActivity; onActivityResult matches on it.
     */
    private static final int CODE_TO_SINA_PAGE = 1;

    /** 标题栏 */
    @ViewInject(R.id.title_bar_change_mobile)
    private TitleBar mTitleBar;

    @ViewInject(R.id.edit_text_mobile_no)
    private EditText mMobileNo;

    @ViewInject(R.id.auth_code)
    private EditText mAuthCode;

    @ViewInject(R.id.btn_validate)
    private AppCompatButton mValidateBtn;

    @ViewInject(R.id.btn_submit)
    private AppCompatButton mSubmitBtn;

    @ViewInject(R.id.btn_countdown)
    private AppCompatButton mCountdownBtn;

    /** Presenter */
    private IChangeMobileNoPresenter mPresenter;

    /**
     * The application-wide user object, held by reference. changeSuccess writes the new account
     * into it, so later readers of getUserInfo see the change.
     */
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so ViewUtils.inject can fill the
        // @ViewInject fields from it.
        this.setContentView(R.layout.activity_change_mobile);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Has to run before initView, which reads the account from mUserInfo to prefill the number
        // field.
        mUserInfo = BaseApplication.getInstance().getUserInfo();
        mPresenter = new ChangeMobileNoPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        // Prefills the field with the current account, so submitting without editing sends the
        // existing number.
        mMobileNo.setText(mUserInfo.getAccount());
        mTitleBar.setCenterText(R.string.change_mobile_no);
        mTitleBar.setTitleBarBackgroundColor(this.getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(this.getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mValidateBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                ChangeMobileNoActivity.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons show a progress dialog first. Every presenter callback except
        // refreshCountDown and onTimeOut dismisses it again.
        switch (v.getId()) {
            case R.id.btn_validate:
                showProgressDialog();
                mPresenter.getAuthCode(mMobileNo.getText().toString());
                break;
            case R.id.btn_submit:
                showProgressDialog();
                mPresenter.changeMobileNo(mMobileNo.getText().toString(), mAuthCode.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * A blank number and a badly formatted number both fall through to shake the number field. A
     * blank code shakes the code field, and any other type shakes nothing. The message is shown as
     * a snackbar in every case.
     */
    @Override
    public void errorFormat(FormValidation type, String msg) {
        dismissProgressDialog();
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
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
        this.showSnackbar(mTitleBar, msg);
    }

    /**
     * Called by the presenter and also from onActivityResult after the Sina page. The result
     * intent is the one that launched this screen, with a "mobileNo" extra added. The refresh
     * event is posted before finish.
     */
    @Override
    public void changeSuccess(String mobileNo) {
        dismissProgressDialog();
        mUserInfo.setAccount(mobileNo);
        this.setResult(ChangeMobileNoActivity.CHANGE_SUC,getIntent().putExtra("mobileNo",mobileNo));
        postEvent(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
        this.finish();
    }

    @Override
    public void changeFail(String msg) {
        dismissProgressDialog();
        this.showSnackbar(mTitleBar, msg);
    }

    /**
     * Swaps the validate button for the countdown button, so no second code can be requested until
     * onTimeOut swaps them back.
     */
    @Override
    public void startCountDown() {
        dismissProgressDialog();
        mValidateBtn.setVisibility(View.GONE);
        mCountdownBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshCountDown(int time) {
        // For example, a time of 60 shows "60 s".
        mCountdownBtn.setText(time + " s");
    }

    @Override
    public void onTimeOut() {
        mValidateBtn.setVisibility(View.VISIBLE);
        mCountdownBtn.setVisibility(View.GONE);
    }

    @Override
    public void onGetCodeFail(String msg) {
        dismissProgressDialog();
        this.showSnackbar(mTitleBar, msg);
    }

    /**
     * Sends the url under "data" and the number under "mobileNo". The outcome returns through
     * onActivityResult with CODE_TO_SINA_PAGE.
     */
    @Override
    public void gotoSinaChangePage(String url, String mobileNo) {
        dismissProgressDialog();
        Intent intent = new Intent(this, SinaMobileChangeActivity.class);
        intent.putExtra("data", url);
        intent.putExtra("mobileNo", mobileNo);
        this.startActivityForResult(intent, CODE_TO_SINA_PAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Sina page must return CHANGE_SINA_MOBILE_SUC with a "mobileNo" extra. Any other
        // result leaves this screen open and unchanged.
        if (requestCode == CODE_TO_SINA_PAGE && resultCode == SinaMobileChangeActivity.CHANGE_SINA_MOBILE_SUC) {
            changeSuccess(data.getStringExtra("mobileNo"));
        }
        // super.onActivityResult still runs for every request, whether it matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
