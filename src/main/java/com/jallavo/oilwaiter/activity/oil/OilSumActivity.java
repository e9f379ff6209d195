/*
 * Lets an attendant enter a fuel amount for one gun and turn it into an order, with a live preview
 * of the discount. The gun list, the chosen index and the station id arrive as intent extras in
 * init, and initView, the gun dialog and the text watcher all read the same mGunList and
 * mGunSelected. Confirming opens a dialog whose positive button asks the presenter to create the
 * order. The presenter answers through errorFormat, createOrderSuccess or createOrderFail, and
 * each of these closes the progress dialog opened on confirm.
 */
package com.jallavo.oilwaiter.activity.oil;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.station.OilGun;
import com.jallavo.oilwaiter.customview.dialog.GunListDialog;
import com.jallavo.oilwaiter.customview.dialog.OilAlertDialog;
import com.jallavo.oilwaiter.util.EtInputFilter;
import com.common.base.BaseActivity;
import com.common.util.SharePreUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import java.text.DecimalFormat;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.oil.IOilSumPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.OilSumPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilSumView;

public class OilSumActivity extends BaseActivity implements View.OnClickListener, RippleView.OnRippleCompleteListener, IOilSumView {

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.tv_select_oil_gun)
    private TextView mTvReselectGun;
    @ViewInject(R.id.tv_oil_gun)
    private TextView mTvOilGun;
    @ViewInject(R.id.tv_discount_info)
    private TextView mTvDiscountInfo;
    @ViewInject(R.id.et_oil_sum)
    private EditText mEtOilSum;
    @ViewInject(R.id.tv_discount_sum)
    private TextView mTvDiscountSum;
    @ViewInject(R.id.rv_confirm_oil_sum)
    private RippleView mRvConfirm;
    @ViewInject(R.id.cb_is_print_invoice)
    private CheckBox mCbIsPrintInvoice;
    @ViewInject(R.id.et_invoice_title)
    private EditText mEtInvoiceTitle;

    private GunListDialog mGunListDialog;
    private List<OilGun> mGunList;
    /**
     * Formats every money and rate figure with exactly two decimals, so 5 becomes "5.00".
     */
    private DecimalFormat df;
    /**
     * Index into mGunList of the gun in use; it starts from the "gunSelected" extra and is changed
     * by the gun dialog.
     */
    private int mGunSelected;
    private IOilSumPresenter mPresenter;
    private String mStationId;
    private SharePreUtil mSharePreUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_oil_sum);
        super.onCreate(savedInstanceState);
    }


    /**
     * Must run before initView and setListener, because both index mGunList with mGunSelected, and
     * the presenter is created here.
     */
    @Override
    public void init() {
        df=new DecimalFormat("0.00");
        mPresenter=new OilSumPresenter(this);
        mGunList= getIntent().getParcelableArrayListExtra("gunList");
        // Falls back to -1 when the extra is absent, so the caller must pass a valid index into
        // the list it sends.
        mGunSelected = getIntent().getIntExtra("gunSelected", -1);
        mStationId=getIntent().getStringExtra("stationId");
        mSharePreUtil=SharePreUtil.getAppInstance(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {

        //title
        mTitleBar.setCenterText(R.string.oil_sum);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));

        mGunListDialog = new GunListDialog(this);
        mTvOilGun.setText(String.format(getResources().getString(R.string.current_gun), mGunList.get(mGunSelected).getGunCode(), mGunList.get(mGunSelected).getKindTypeName()));
        // The gun's outDiscount rate is multiplied by 10 before formatting, so a rate of 0.95 is
        // shown as "9.50" inside the bracketed suffix.
        mTvDiscountInfo.setText(String.format(getResources().getString(R.string.discount_text), "（" + df.format(mGunList.get(mGunSelected).getOutDiscount() * 10) + "折）"));
        // Prefills the invoice title from the shared-preferences key "invoice", or leaves it empty
        // when nothing is stored.
        String invoiceTitle=mSharePreUtil.getStringPresByKey("invoice","");
        mEtInvoiceTitle.setText(invoiceTitle);

        mEtOilSum.setFilters(new InputFilter[]{new EtInputFilter(2)});
    }

    @Override
    public void loadData() {
        mGunListDialog.setData(mGunList);
    }

    @Override
    public void setListener() {

        mTvReselectGun.setOnClickListener(this);
        mRvConfirm.setOnRippleCompleteListener(this);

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

        mGunListDialog.setOnGunSelectListener(new GunListDialog.OnGunSelectListener() {
            @Override
            public void onGunSelect(int position) {
                mGunSelected = position;
                mTvOilGun.setText(String.format(getResources().getString(R.string.current_gun), mGunList.get(mGunSelected).getGunCode(), mGunList.get(mGunSelected).getKindTypeName()));
                mTvDiscountInfo.setText(String.format(getResources().getString(R.string.discount_text), "（" + df.format(mGunList.get(mGunSelected).getOutDiscount() * 10) + "折）"));
                // Putting back the same text fires the text watcher again, so the discount preview
                // is recalculated with the newly selected gun's rate.
                mEtOilSum.setText(mEtOilSum.getText());
            }
        });

        mEtOilSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A leading dot cannot be parsed as an amount, so the field is cleared and the
                // preview is reset to zero.
                if (s.toString().startsWith(".")) {
                    mEtOilSum.setText("");
                    mTvDiscountSum.setText(getString(R.string.discount_sum, df.format(0)));
                } else {
                    int index = s.toString().lastIndexOf(".");
                    // Cuts the text when more than two digits follow the last dot; for "12.345",
                    // index 2 is below 6 - 3, so the text becomes "12.34". The setText call fires
                    // this watcher again with the shorter text.
                    if (index < s.length() - 3 && index > 0)
                        mEtOilSum.setText(s.subSequence(0, index + 3));
                    // The saving is the amount times (1 - outDiscount); 100 at a rate of 0.95
                    // gives 5.00, and an empty field counts as 0.
                    float discountSum = Float.parseFloat(s.toString().length() == 0 ? "0" : s.toString()) * (1 - mGunList.get(mGunSelected).getOutDiscount());
                    mTvDiscountSum.setText(String.format(getResources().getString(R.string.discount_sum), df.format(discountSum)));

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_oil_gun:
                // The dialog is shown first and then told which row is current, so it opens on the
                // gun already in use.
                mGunListDialog.show();
                mGunListDialog.setSelected(mGunSelected);
                break;
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.rv_confirm_oil_sum:
                new OilAlertDialog.Builder(this).setTitle(getResources().getString(R.string.confirm_order_title))
                        .setContent(getResources().getString(R.string.confirm_order_content))
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.confirm))
                        .setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                            @Override
                            public void OnPositiveButtonClick() {
                                showProgressDialog();
                                // The raw amount text, gun code, invoice flag and title go to the
                                // presenter unchecked here; any validation failure comes back
                                // through errorFormat.
                                mPresenter.createOrder(mStationId,mEtOilSum.getText().toString(),mGunList.get(mGunSelected).getGunCode(),mCbIsPrintInvoice.isChecked(),mEtInvoiceTitle.getText().toString());
                            }

                            @Override
                            public void OnNegativeButtonClick() {

                            }
                        }).create().show();
                break;
        }
    }

    @Override
    public void errorFormat(FormValidation type, String msg) {
        dismissProgressDialog();
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.shake);
        switch (type){
            case ORDER_PRICE_IS_INVALID:
                mEtOilSum.startAnimation(animation);
                break;
            case INVOICE_TITLE_IS_BLANK:
                mEtInvoiceTitle.startAnimation(animation);
                break;
        }
        showSnackbar(mCbIsPrintInvoice,msg);
    }

    @Override
    public void createOrderSuccess(String orderCode) {
        dismissProgressDialog();
        showSnackbar(mCbIsPrintInvoice,orderCode);
        Intent intent=new Intent(this, SelectPayWayActivity.class);
        intent.putExtra("orderCode",orderCode);
        startActivity(intent);
    }

    @Override
    public void createOrderFail(String msg) {
        dismissProgressDialog();
        showSnackbar(mCbIsPrintInvoice,msg);
    }
}
