/*
 * Shows the user's bound bank card, its logo and number, as loaded by a BoundCardsPresenter. A
 * popup menu under the title bar's right text offers changing the card and setting or changing the
 * transaction password. Which password item shows depends on the user's password flag, checked in
 * initMenu. loadData shows a progress dialog that initViewData or errorTips dismisses when the
 * presenter answers. Bus events naming this screen either close it or reload the card and menu.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.personal.BindedBank;
import com.jallavo.oilwaiter.customview.dialog.OilAlertDialog;
import com.jallavo.oilwaiter.event.EFinishActivity;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.IBoundCardsPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl.BoundCardsPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.IBoundCardsView;

/**
 * 已绑定的银行卡
 */

public class BoundCardsActivity extends BaseActivity implements IBoundCardsView{


    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.iv_bank_card_logo)
    private ImageView mIvBankLogo;
    @ViewInject(R.id.tv_bank_card_no)
    private UniTextView mTvBankCard;

    /**
     * The popup and its two password items are created in findViewById; initMenu toggles the
     * cached items, so findViewById must run before initView.
     */
    private PopupMenu mPopupMenu;
    private IBoundCardsPresenter mBindedCardListPresenter;
    private MenuItem mItemSetPw;
    private MenuItem mItemChangePw;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_binded_card_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Registration is paired with unRegisterEventBus in onDestroy and is needed for both
        // onEventMainThread handlers.
        registerEventBus();
        mBindedCardListPresenter = new BoundCardsPresenter(this);
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }


    @Override
    public void findViewById() {
        ViewUtils.inject(this);
        // Injection must come first, since the popup is anchored to a view inside the injected
        // title bar.
        mPopupMenu = new PopupMenu(this, mTitleBar.findViewById(R.id.tv_title_bar_right));
        mPopupMenu.getMenuInflater().inflate(R.menu.bank_card_operate,
                                             mPopupMenu.getMenu());
        mItemSetPw = mPopupMenu.getMenu().
            findItem(R.id.set_transaction_password);
        mItemChangePw = mPopupMenu.getMenu().
            findItem(R.id.change_transaction_password);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.bank_card);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.orange_700));
        mTitleBar.setRightTextRightDrawable(R.drawable.ic_binding_bank); //右文字右图
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        initMenu();
    }

    @Override
    public void loadData() {
        // The dialog is dismissed in initViewData or errorTips, whichever the presenter calls.
        showProgressDialog();
        mBindedCardListPresenter.querybindedBankCard();
    }

    @Override
    public void setListener() {
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.change_bank_card:
                        // A password flag of 2 goes straight to the card form. Any other value
                        // first asks the presenter to check the balance, which can lead to
                        // hasBalanceTips.
                        if(BaseApplication.getInstance().
                            getUserInfo().getIsSetSinaPassword() == 2){
                            goToActivity(BindCardAcitivty.class);
                        }else{
                            mBindedCardListPresenter.CheckBalance();
                        }
                        break;
                    case R.id.set_transaction_password:
                        Intent setPwIntent = new Intent(BoundCardsActivity.this,
                                                        SinaPasswordActivity.class);
                        // "operate" tells SinaPasswordActivity what to do: set or change.
                        setPwIntent.putExtra("operate", SinaPasswordActivity.OPERATE_SET_PW);
                        startActivity(setPwIntent);
                        break;
                    case R.id.change_transaction_password:
                        Intent changePwIntent = new Intent(BoundCardsActivity.this,
                                                           SinaPasswordActivity.class);
                        changePwIntent.putExtra("operate", SinaPasswordActivity.OPERATE_CHANGE_PW);
                        startActivity(changePwIntent);
                        break;
                }
                // Every item, listed or not, is reported as handled.
                return true;
            }
        });

        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {
                mPopupMenu.show();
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

    @Override
    public void errorTips(String tips) {
        dismissProgressDialog();
        showSnackbar(mTitleBar, tips);
    }

    @Override
    public void initViewData(BindedBank bindedBankList, int bankLogoRes) {
        dismissProgressDialog();
        // A null card only closes the dialog and leaves the logo and number as they were.
        if (bindedBankList != null) {
            mIvBankLogo.setBackgroundResource(bankLogoRes);
            mTvBankCard.setText(bindedBankList.getBankCard());
        }
    }

    /**
     * 收到结束事件时finish()此界面
     */
    //在主线程执行
    public void onEventMainThread(EFinishActivity eFinishActivity) {

        // Only an event naming BOUND_CARD_ACTIVITY closes this screen; others are ignored.
        if (eFinishActivity != null
            && eFinishActivity.getClassName() == EClassEventPost.BOUND_CARD_ACTIVITY) {
            finish();
        }
    }

    /**
     *菜单显示：已设交易密码显示修改交易密码，未设显示设置交易密码
     */
    private void initMenu() {
        // Flag 1 shows only the change item and any other value shows only the set item, so the
        // two are never visible together.
        if (BaseApplication.getInstance().
            getUserInfo().getIsSetSinaPassword() == 1) {
            mItemChangePw.setVisible(true);
            mItemSetPw.setVisible(false);
        } else {
            mItemChangePw.setVisible(false);
            mItemSetPw.setVisible(true);
        }
    }

    /**
     * 刷新银行卡信息和菜单
     */
    public void onEventMainThread(ERefreshView eRefreshView){
        if (eRefreshView != null
            && eRefreshView.getClassName() == EClassEventPost.BOUND_CARD_ACTIVITY){
            // Reloading also re-checks the menu, since the password flag may have changed since
            // the last check.
            loadData();
            initMenu();
        }
    }

    @Override
    public void hasBalanceTips() {
        // A one-button notice: the negative text is empty and both handlers do nothing, so the
        // dialog only informs.
        new OilAlertDialog.Builder(this)
            .setTitle(getString(R.string.tips))
            .setContent(getString(R.string.can_not_change_mobile_no_tips))
            .setPositiveText(getString(R.string.confirm))
            .setNegativeText("")
            .setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                @Override
                public void OnPositiveButtonClick() {

                }

                @Override
                public void OnNegativeButtonClick() {

                }
            })
            .create()
            .show();
    }
}
