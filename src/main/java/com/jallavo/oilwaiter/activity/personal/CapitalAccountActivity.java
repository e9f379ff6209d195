/*
 * Shows the user's account balance, fetched by an AccountPresenter, and links to the finance
 * history and recharge screens. loadData shows a progress dialog that onSuccess or onFail
 * dismisses, and the balance card is made visible only on success. A bus event naming this screen
 * fetches the balance again without the dialog.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.finance.FinanceHistoryActivity;
import com.jallavo.oilwaiter.activity.finance.RechargeActivity;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.personal.Balance;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.personal.capitalaccount.IAcountPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.capitalaccount.impl.AccountPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.capitalaccount.IAccountView;

/**
 * 资金账户
 */

public class CapitalAccountActivity extends BaseActivity implements View.OnClickListener, IAccountView{
    private IAcountPresenter mAccountPresenter;

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.money_baby_area)
    private CardView mMoneyBabyArea;
    @ViewInject(R.id.oil_golden_baby_area)
    private CardView mGoldenBabyArea;
    @ViewInject(R.id.money_baby_balance)
    private TextView mBalance;
    @ViewInject(R.id.ll_balance_area)
    private LinearLayout mllBalanceArea;
    @ViewInject(R.id.recharge_now)
    private TextView mRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capital_account);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in init before the activity is torn down.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        // Paired with unRegisterEventBus in onDestroy; it is needed for the refresh handler at the
        // end.
        registerEventBus();
        mAccountPresenter = new AccountPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.capital_account);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {
        showProgressDialog();
        mAccountPresenter.getBalance();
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
        // Both views share this activity's onClick, which routes by view id.
        mRecharge.setOnClickListener(this);
        mllBalanceArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The balance area opens the history and the recharge text opens recharge; any other id is
        // ignored.
        switch (view.getId()){
            case R.id.ll_balance_area:
                goToActivity(FinanceHistoryActivity.class);
                break;
            case R.id.recharge_now:
                goToActivity(RechargeActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess(Balance balance) {
              dismissProgressDialog();
              mMoneyBabyArea.setVisibility(View.VISIBLE);
              // The balance is shown as String.valueOf renders it, with no number formatting
              // applied.
              mBalance.setText(String.valueOf(balance.getBalance()));
    }

    @Override
    public void onFail(String tips) {
        dismissProgressDialog();
        // The tip is anchored to the title bar; the balance card keeps whatever visibility it had.
        showSnackbar(mTitleBar, tips);
    }

    //***************************************[event]***************************************
    public void onEventMainThread(ERefreshView eRefreshView){
       // Only refresh events naming CAPITAL_ACCOUNT_ACTIVITY refetch, and no progress dialog is
       // shown, so the balance updates in place.
       if(eRefreshView != null
           && eRefreshView.getClassName() == EClassEventPost.CAPITAL_ACCOUNT_ACTIVITY){
           mAccountPresenter.getBalance();
       }
    }
}
