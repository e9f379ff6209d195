/*
 * Collects a user's real name, ID card, bank card, bank, bank location and phone, then hands them
 * to a VerifiedPresenter for submission. The presenter supplies the bank list and the province and
 * city lists through initBanksMenu and initAreaMenu, which fill two SweetSheet pickers. The picks
 * are kept in bankCode, mProvince and mCity. submit gathers all fields into a map for the
 * presenter, and results come back through the IVerifiedView callbacks: a shaken field with a tip,
 * a move to VerifiedCardActivity, an error snackbar, or a prompt to link an existing account. The
 * screen closes itself when an EFinishActivity event names it.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.SinaAccountInfo;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;
import com.jallavo.oilwaiter.customview.dialog.OilAlertDialog;
import com.jallavo.oilwaiter.event.EFinishActivity;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.sweetsheet.entity.MenuEntity;
import com.widget.lib.sweetsheet.sweetpick.BlurEffect;
import com.widget.lib.sweetsheet.sweetpick.DimEffect;
import com.widget.lib.sweetsheet.sweetpick.RecyclerViewDelegate;
import com.widget.lib.sweetsheet.sweetpick.SweetSheet;
import com.widget.lib.sweetsheet.sweetpick.ViewPagerDelegate;
import com.widget.lib.titlebar.MaterialRippleLayout;
import com.widget.lib.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.IVerifiedPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl.VerifiedPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.IVerifiedView;

/**
 * 实名验证Activity
 */
public class BindCardAcitivty extends BaseActivity implements IVerifiedView {

    /**
     * Used only by dispatchTouchEvent to hide the soft keyboard.
     */
    private InputMethodManager manager;
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.met_name)
    private MaterialEditText mName;
    @ViewInject(R.id.met_id_card)
    private MaterialEditText mIdCard;
    @ViewInject(R.id.met_bank_card)
    private MaterialEditText mBandCard;
    @ViewInject(R.id.met_phone)
    private MaterialEditText mPhone;
    @ViewInject(R.id.met_bank_account_create)
    private MaterialEditText mBank;
    @ViewInject(R.id.met_bank_city_province)
    private MaterialEditText mPlace;
    @ViewInject(R.id.mrl_submit)
    private MaterialRippleLayout mSubmit;
    @ViewInject(R.id.rl_contailer)
    private RelativeLayout mContailer;

    private SweetSheet mSweetSheet;
    private SweetSheet mProvinceSweetSheet;
    private IVerifiedPresenter mVerifiedPresenter;
    /**
     * Code of the bank picked in the bank sheet; it stays empty until a pick is made and is sent
     * as "bankCode" on submit.
     */
    private String bankCode = "";
    /**
     * A value of 1 means the next pick in the area sheet is a province and 2 means a city; each
     * click on the place field resets it to 1.
     */
    private int mAreaTag = 1;// 标记选择省还是市
    /**
     * Province and city picked in the area sheet, empty until picked; they are sent as "province"
     * and "city" on submit, apart from the combined text shown in the place field.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * Trimmed length of the card field as last recorded by the card-number watcher. A change whose
     * trimmed length equals it is not reformatted, which is what stops the watcher's own setText
     * from calling itself without end.
     */
    private int mTempPos = 0;

    /**
     * 收到结束事件时finish()本界面
     */
    // 在主线程执行
    public void onEventMainThread(EFinishActivity eFinishActivity) {
        // Only an event whose class name matches EClassEventPost.BIND_CARD_ACITIVTY closes this
        // screen; events meant for other screens are ignored.
        if (eFinishActivity != null
            && eFinishActivity.getClassName() == EClassEventPost.BIND_CARD_ACITIVTY) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's creation step runs.
        setContentView(R.layout.activity_verified);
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
        // Registers for the bus events handled by the onEventMainThread method; this is paired
        // with unRegisterEventBus in onDestroy.
        registerEventBus();
        mVerifiedPresenter = new VerifiedPresenter(this);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        // A bound card (flag 1) makes this a change-card screen; any other value uses the
        // verification title.
        if (BaseApplication.getInstance().getUserInfo().getIsBindcard() == 1) {
            mTitleBar.setCenterText(R.string.change_bank_card);
        } else {
            mTitleBar.setCenterText(R.string.verified_title);
        }
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.orange_700));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        // Both pickers attach to the same container, and they must exist before setListener
        // installs their item listeners and before the presenter fills their menus.
        mSweetSheet = new SweetSheet(mContailer);
        mProvinceSweetSheet = new SweetSheet(mContailer);
    }

    @Override
    public void loadData() {
        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
        // For an already verified user (flag 1), name and ID card are prefilled and made
        // non-focusable so they cannot be edited, leaving only the bank details to enter.
        if (userInfo != null && userInfo.getIsVerification() == 1) {
            mName.setText(userInfo.getRealName());
            mIdCard.setText(userInfo.getIdentityCard());
            mName.setFocusable(false);
            mIdCard.setFocusable(false);
        }
        // The bank list arrives later through initBanksMenu.
        mVerifiedPresenter.getBanksMenuData();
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
                submit();
            }
        });

        // 银行卡号每4位插入一个空格
        mBandCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading space clears the whole field; the setText("") fires this watcher again
                // with empty text.
                if (s.toString().startsWith(" ")) {
                    mBandCard.setText("");
                } else {
                    // Trimming drops the trailing space that formatting leaves after a full group,
                    // so the length compared with mTempPos counts digits and inner spaces only.
                    String strTemp = s.toString().trim();
                    // Equal lengths mean the change came from the setText below, or only touched
                    // spaces at the ends, so nothing is redone.
                    if (mTempPos != strTemp.length()) {
                        strTemp = strTemp.replace(" ", "");
                        // A space goes after every fourth digit. A group plus its space is five
                        // characters, so the inserts land at indexes 4, 9, 14 and so on. For
                        // "12345678", blankCount is 8/4+1 = 3, giving inserts at 4 and 9 and the
                        // text "1234 5678 "; for "12345" it is 2, giving "1234 5".
                        int blankCount = strTemp.length() / 4 + 1;
                        StringBuffer buffer = new StringBuffer(strTemp);
                        for (int x = 0; x < blankCount; x++) {
                            if (x > 0) {
                                buffer.insert(x * 5 - 1, " ");
                            }
                        }
                        // This is recorded before setText. The nested call that setText triggers
                        // then sees the formatted length; if inner spaces were added, that call
                        // reformats once more, and its own setText matches and stops.
                        mTempPos = mBandCard.getText().toString().trim().length();
                        // The caret is read before setText moves it. If it was at or next to the
                        // end it is put at the new end: caret 5 in "12345" becomes 6 in "1234 5",
                        // since 5 >= 6 - 1.
                        int index = mBandCard.getSelectionStart();
                        mBandCard.setText(buffer.toString());
                        if (index >= mBandCard.getText().toString().length() - 1) {
                            index = mBandCard.getText().toString().length();
                        }
                        mBandCard.setSelection(index);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the bank sheet filled by initBanksMenu.
                mSweetSheet.toggle();
            }
        });
        mPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each open starts over at the province step and asks the presenter for provinces,
                // which arrive through initAreaMenu.
                mAreaTag = 1;
                mVerifiedPresenter.getProvinceData();
                mProvinceSweetSheet.toggle();
            }
        });

        mSweetSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                mBank.setText(menuEntity.title.toString());
                // The bank name is shown in the field while its code is kept apart for submit;
                // returning true lets the sheet close.
                bankCode = menuEntity.code.toString();
                return true;
            }
        });

        mProvinceSweetSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                boolean toClose = true;
                // The first pick keeps the province, asks for that province's cities by position,
                // and returns false so the sheet stays open for the city list. The second pick
                // keeps the city and shows both as "province/city". mAreaTag stays 2 after a city
                // pick until the place field is clicked again.
                if (mAreaTag == 1) {
                    mAreaTag = 2;
                    mProvince = menuEntity.title.toString();
                    mVerifiedPresenter.getCitiesData(position);
                    toClose = false;
                } else if (mAreaTag == 2) {
                    mCity = menuEntity.title.toString();
                    mPlace.setText(mProvince + "/" + mCity);
                }
                return toClose;
            }
        });
    }

    @Override
    public void initBanksMenu(ArrayList<MenuEntity> menuEntities) {
        mSweetSheet.setMenuList(menuEntities);
        mSweetSheet.setDelegate(new ViewPagerDelegate());
        mSweetSheet.setBackgroundEffect(new BlurEffect(3));
        mSweetSheet.setBackgroundEffect(new DimEffect(18));
    }

    @Override
    public void initAreaMenu(ArrayList<MenuEntity> menuEntities) {
        mProvinceSweetSheet.setMenuList(menuEntities);
        // Unlike the bank sheet's pager layout, the area sheet shows its entries as a list.
        mProvinceSweetSheet.setDelegate(new RecyclerViewDelegate(true));
        mProvinceSweetSheet.setBackgroundEffect(new BlurEffect(3));
        mProvinceSweetSheet.setBackgroundEffect(new DimEffect(18));
    }

    @Override
    public void startVerifiedForm(FormValidation formValidation, String tips) {
        // The shake is loaded on each call. A value not listed below shakes no field, but its tip
        // is still shown.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        switch (formValidation) {
            case NAME_IS_BLANK:
                mName.startAnimation(animation);
                break;
            case ID_CARD_IS_BLANK:
                mIdCard.startAnimation(animation);
                break;
            case BANK_OF_PLACE_IS_BLANK:
                mPlace.startAnimation(animation);
                break;
            case BANK_IS_BLANK:
                mBank.startAnimation(animation);
                break;
            case BANK_CARD_IS_BLANK:
                mBandCard.startAnimation(animation);
                break;
            case PHONE_IS_BLANK:
                mPhone.startAnimation(animation);
                break;
        }
        showSnackbar(mTitleBar, tips);
    }

    @Override
    public void submitData(VerifiedInfo verifiedInfo) {
        Bundle bundle = new Bundle();
        // The VerifiedInfo travels under the key "verified", stored with setBundle before
        // goToActivity opens VerifiedCardActivity.
        bundle.putSerializable("verified", verifiedInfo);
        setBundle(bundle);
        goToActivity(VerifiedCardActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down anywhere on the screen, the keyboard is hidden if a focused view is
        // attached to a window. The event is still passed on, so the touch works as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void realNameAuthFail(String tips) {
        showSnackbar(mBandCard, tips);
    }

    @Override
    public void sinaAccountExist(String tips) {
        // Asks whether to link the existing account. Only the positive button acts, fetching that
        // account's details by the trimmed ID card; the negative button does nothing.
        new OilAlertDialog.Builder(this).setTitle(getString(R.string.tips))
            .setContent(getString(R.string.sina_account_exist_tips))
            .setNegativeText(getString(R.string.refuse_correlate_exist_account_tips))
            .setPositiveText("是")
            .setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                @Override
                public void OnPositiveButtonClick() {
                    mVerifiedPresenter.getSinaAccountInfo(mIdCard.getText().toString().trim());
                }

                @Override
                public void OnNegativeButtonClick() {
                }
            })
            .create()
            .show();
    }

    private void submit() {
        // No checks are made here. Text fields are trimmed at the ends only, so the card number
        // goes out with its inner spaces, as in "1234 5678". bankCode, province and city go as
        // picked, empty if never picked, and the verification flag goes as text such as "1".
        Map<String, String> params = new HashMap<>();
        params.put("name", mName.getText().toString().trim());
        params.put("idCard", mIdCard.getText().toString().trim());
        params.put("bank", mBank.getText().toString().trim());
        params.put("place", mPlace.getText().toString().trim());
        params.put("bankCode", bankCode);
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("bankCard", mBandCard.getText().toString().trim());
        params.put("phone", mPhone.getText().toString().trim());
        params.put("isVerification", "" + BaseApplication.getInstance().getUserInfo().getIsVerification());
        mVerifiedPresenter.submit(params);
    }

    @Override
    public void toCorrelateAccount(SinaAccountInfo sinaAccount) {
        // The ID card comes from this screen's field, while name and mobile come from the fetched
        // account, under the keys "IdCard", "name" and "mobileNo".
        Intent intent = new Intent(this, CorrelateAccountActivity.class);
        intent.putExtra("IdCard", mIdCard.getText().toString().trim());
        intent.putExtra("name", sinaAccount.getName());
        intent.putExtra("mobileNo", sinaAccount.getMobile());
        startActivity(intent);
    }

    @Override
    public void errorTips(String tips) {
        // Like realNameAuthFail, shows the tip anchored to the card field.
        showSnackbar(mBandCard, tips);
    }
}
