/*
 * Lets the user enter a withdrawal amount, checks it against the loaded balance and a terms
 * checkbox, then asks the presenter for a withdrawal page. loadData asks the presenter for the
 * balance, which showUserBalance keeps in mBalance; the submit button and the amount watcher are
 * attached only when setViewEnabled is called. Each edit of the amount field is cut to two
 * decimals and copied, formatted, into mTvActualWithdraw, and submit reads that view rather than
 * the field. After a confirmation dialog, toWithdrawPage receives the page content and order code,
 * opens WithdrawApplyActivity and closes this screen.
 */
package com.jallavo.oilwaiter.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.customview.dialog.OilAlertDialog;
import com.jallavo.oilwaiter.util.EtInputFilter;
import com.common.base.BaseActivity;
import com.common.util.KeyBoardUtil;
import com.common.util.lang.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import mvp.appsoftdev.oilwaiter.presenter.finance.IWithdrawPresenter;
import mvp.appsoftdev.oilwaiter.presenter.finance.impl.WithdrawPresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IWithdrawView;

public class WithdrawActivity extends BaseActivity implements IWithdrawView , RippleView.OnRippleCompleteListener, TextWatcher {

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.tv_sum_user_hold)
    private TextView mTvBalance;  //用户可用余额的值

    @ViewInject(R.id.et_input_withdraw_sum)
    private EditText mEtSumWithdraw;  //输入提现金额

    @ViewInject(R.id.tv_actual_withdraw_sum)
    private TextView mTvActualWithdraw;  //实际提现金额

    @ViewInject(R.id.cb_accept_term_of_service)
    private CheckBox mCbAcceptService; // 接受服务条款

    @ViewInject(R.id.rv_submit_withdraw)
    private RippleView mRvSubmit; // 提交提现申请

    /**
     * Locale.US forces '.' as the decimal separator, so the text written into mTvActualWithdraw
     * can be read back by Float.parseFloat on submit whatever the device locale.
     */
    private DecimalFormat df;
    /**
     * Upper bound for a withdrawal on submit; it is 0 until showUserBalance runs.
     */
    private float mBalance; //用户可用余额
    private IWithdrawPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money_baby_withdraw);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        mPresenter = new WithdrawPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(getResources().getString(R.string.withdraw));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        // The actual-amount view starts at 0.00, so it shows a value before the first edit.
        InputFilter[] filters={new EtInputFilter(2)};
        mEtSumWithdraw.setFilters(filters);
        mTvActualWithdraw.setText(df.format(0));
    }

    @Override
    public void loadData() {
       mPresenter.getUserBalance();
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
    }

    /**
     * Only WITHDRAW_SUM_IS_INVALID shakes the amount field; every type shows msg in a snackbar.
     */
    @Override
    public void errorFormat(FormValidation type, String msg) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
        switch (type){
            case WITHDRAW_SUM_IS_INVALID:
                mEtSumWithdraw.startAnimation(anim);
                break;
            default:
                break;
        }
        showSnackbar(mTitleBar,msg);
    }

    @Override
    public void showUserBalance(float balance) {
        // Keeps the balance for the submit check and shows it with two decimals inside the
        // sum_and_current_unit template, e.g. 1234.5 is shown as 1234.50.
        mBalance=balance;
        mTvBalance.setText(String.format(getResources().getString(R.string.sum_and_current_unit), df.format(balance)));
    }

    @Override
    public void setViewEnabled() {
       mRvSubmit.setOnRippleCompleteListener(this);
       mEtSumWithdraw.addTextChangedListener(this);
    }

    @Override
    public void toWithdrawPage(String pageContent, String orderCode) {
        Intent intent = new Intent(WithdrawActivity.this, WithdrawApplyActivity.class);
        intent.putExtra("data", pageContent);
        intent.putExtra("orderCode", orderCode);
        showSnackbar(mTitleBar, pageContent);
        startActivity(intent);
        finish();
    }

    @Override
    public void getWithdrawPageFail(String msg) {
        showSnackbar(mTitleBar,msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A leading '.' clears the field, which fires this watcher again with empty text and so
        // resets the actual amount to 0.00.
        if (s.toString().startsWith(".")) {
            mEtSumWithdraw.setText("");
        } else {
            // Cuts anything past two decimals: for "12.345" the length is 6 and index is 2, and 2
            // < 3, so the field becomes "12.34" and this watcher fires again with the shorter
            // text. index > 0 leaves out both no dot (-1) and a leading dot.
            int index = s.toString().lastIndexOf(".");
            if (index<s.length()-3&&index>0) {
                mEtSumWithdraw.setText(s.subSequence(0, index + 3));
            }

            // Empty text shows 0.00 instead of being parsed, since Double.parseDouble throws on an
            // empty string.
            if (TextUtils.isEmpty(s)) {
                mTvActualWithdraw.setText(df.format(0));
            } else {
                if(s.toString().startsWith(".")){
                    mEtSumWithdraw.setText("");
                } else {
                    double number = Double.parseDouble(s.toString());
                    // Shows two decimals, so "12.5" appears as "12.50" and "12." as "12.00". The
                    // submit path reads the amount back from this view.
                    mTvActualWithdraw.setText(df.format(number));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Checks run in order: blank amount, terms checkbox, amount above mBalance, amount below
        // 0.01; the confirmation dialog appears only when all pass. Example: with the box ticked
        // and no input, the view reads "0.00", which parses to 0.0 and fails the 0.01 check with
        // the bottom-limit tip.
        switch (rippleView.getId()){
            case R.id.rv_submit_withdraw:
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
                if (StringUtils.isBlank(mTvActualWithdraw.getText().toString().trim())) {
                    mEtSumWithdraw.startAnimation(anim);
                    showSnackbar(mTitleBar, "请输入提现金额");
                } else if(mCbAcceptService.isChecked()){
                    float withdrawNum=Float.parseFloat(mTvActualWithdraw.getText().toString());
                    // A float comparison against the stored balance, e.g. 100.01 against a balance
                    // of 100.00 is refused with the top-limit tip.
                    if(withdrawNum>mBalance){
                        mEtSumWithdraw.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                        showSnackbar(mTitleBar, R.string.withdraw_sum_exceeds_top_limit_tips);
                    }else if(withdrawNum<0.01f){
                        mEtSumWithdraw.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                        showSnackbar(mTitleBar, R.string.withdraw_sum_exceeds_bottom_limit_tips);
                    }else{
                        new OilAlertDialog.Builder(this)
                                .setTitle(getResources().getString(R.string.tips))
                                .setContent(String.format(getResources().getString(R.string.withdraw_account_of_money), mTvActualWithdraw.getText().toString()))
                                .setNegativeText(getResources().getString(R.string.cancel))
                                .setPositiveText(getResources().getString(R.string.withdraw))
                                .setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void OnPositiveButtonClick() {
                                        // Sends the same two-decimal string the dialog showed,
                                        // e.g. "12.50".
                                        mPresenter.getWithdrawPageContent(mTvActualWithdraw.getText().toString());
                                    }
                                    @Override
                                    public void OnNegativeButtonClick() {

                                    }
                                })
                                .create().show();
                    }
                } else {
                    mCbAcceptService.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                    showSnackbar(mTitleBar, R.string.not_accept_service_tips);
                }
                break;
            default:break;
        }
    }

    /**
     * 触摸屏幕时收起键盘
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch anywhere in the activity before normal dispatch, and returns the
        // base result so views still receive the event.
        KeyBoardUtil.closeKeybord(mEtSumWithdraw, WithdrawActivity.this);
        return super.dispatchTouchEvent(ev);
    }
}
