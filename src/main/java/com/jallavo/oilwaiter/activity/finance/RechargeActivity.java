/*
 * Collects a recharge amount, either typed or picked from a grid of preset values, and submits it
 * after a confirmation dialog. A text watcher keeps the typed amount to at most two decimals and
 * copies it into a summary view formatted with two decimals. The submit check and the confirmation
 * dialog read that summary view, not the input. On confirm, a progress dialog is shown and the
 * presenter's submitRecharge is called; the view callbacks errorFormat, placeOrderSuc and
 * placeOrderFail each dismiss that dialog. On success, the returned page and order code are handed
 * to RechargePayActivity and this screen closes.
 */
package com.jallavo.oilwaiter.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.adapter.RecommendNumAdapter;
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

import mvp.appsoftdev.oilwaiter.presenter.finance.IRechargePresenter;
import mvp.appsoftdev.oilwaiter.presenter.finance.impl.RechargePresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IRechargeView;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements TextWatcher, RippleView.OnRippleCompleteListener, IRechargeView {

	@ViewInject(R.id.title_bar)
	private TitleBar mTitleBar;
	@ViewInject(R.id.gv_recommend)
	private GridView mGvRecommendNum;
	@ViewInject(R.id.et_input_recharge_sum)
	private EditText mEtRechargeSum;
	@ViewInject(R.id.rv_submit_recharge)
	private RippleView mRvSubmit;
	@ViewInject(R.id.cb_accept_term_of_service)
	private CheckBox mCbAcceptService;
	@ViewInject(R.id.tv_actual_recharge_sum)
	private TextView mTvRechargeSum;

	/**
	 * Preset amounts from the recharge_recommend_nums array resource, shared by the grid adapter
	 * and the item click handler, which indexes it by grid position.
	 */
	private String[] mRecommendNumArr;
	private RecommendNumAdapter mRecommendNumAdapter;
	private IRechargePresenter mPresenter;
	/**
	 * The pattern 0.00 always renders two decimals, e.g. 5 becomes 5.00 and 8.5 becomes 8.50.
	 */
	private DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_money_baby_recharge);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		mRecommendNumArr = getResources().getStringArray(R.array.recharge_recommend_nums);
		mRecommendNumAdapter = new RecommendNumAdapter(this, mRecommendNumArr);
		df = new DecimalFormat("0.00");
		mPresenter = new RechargePresenter(this);
	}

	@Override
	public void findViewById() {
		// Fills every @ViewInject field from the layout; those fields are null until this runs.
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
		mTitleBar.setCenterText(getResources().getString(R.string.recharge));
		mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
		mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
		mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
		mGvRecommendNum.setAdapter(mRecommendNumAdapter);
		// The summary starts as 0.00 rather than empty.
		mTvRechargeSum.setText(df.format(0));
		InputFilter[] filters = new InputFilter[1]; // 只能输入两位数小数
		// setFilters replaces any filters the EditText already had, so EtInputFilter(2) is the
		// only one in force.
		filters[0] = new EtInputFilter(2);
		mEtRechargeSum.setFilters(filters);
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
		mGvRecommendNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Setting the input text fires onTextChanged, which writes the formatted amount;
				// the next line then overwrites the summary with the preset string exactly as
				// stored in the array.
				mEtRechargeSum.setText(mRecommendNumArr[position]);
				mTvRechargeSum.setText(mRecommendNumArr[position]);
			}
		});
		mEtRechargeSum.addTextChangedListener(this);
		mRvSubmit.setOnRippleCompleteListener(this);
	}

	@Override
	public void onComplete(RippleView rippleView) {
		switch (rippleView.getId()) {
		case R.id.rv_submit_recharge:
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
			// Blank is checked on the summary view, which becomes empty only when the input is
			// emptied, because onTextChanged copies an empty input unchanged.
			if (StringUtils.isBlank(mTvRechargeSum.getText().toString().trim())) {
				mEtRechargeSum.startAnimation(anim);
				showSnackbar(mTitleBar, "请输入充值金额");
			} else if (!mCbAcceptService.isChecked()) {
				mCbAcceptService.startAnimation(anim);
				showSnackbar(mTitleBar, R.string.not_accept_service_tips);
			} else {
				new OilAlertDialog.Builder(this)
						.setTitle(getResources().getString(R.string.tips))
						.setContent(
								String.format(
										getResources().getString(R.string.recharge_account_of_money),
										mTvRechargeSum.getText().toString()))
						.setNegativeText(getResources().getString(R.string.cancel))
						.setPositiveText(getResources().getString(R.string.recharge))
						.setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
							@Override
							public void OnPositiveButtonClick() {
								showProgressDialog();
								// The amount sent is the summary text; the progress dialog stays
								// up until one of the view callbacks below dismisses it.
								mPresenter.submitRecharge(mTvRechargeSum.getText().toString());
							}

							@Override
							public void OnNegativeButtonClick() {
							}
						}).create().show();
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty input is copied as is, leaving the summary blank rather than 0.00.
		if (TextUtils.isEmpty(s)) {
			mTvRechargeSum.setText(s);
		} else if (s.toString().startsWith(".")) {
			mEtRechargeSum.setText("");
		} else {
			 int index = s.toString().lastIndexOf(".");
			  // index is the position of the last dot: for 12.345 it is 2, and 2 < 6 - 3, so the
			  // text is cut to 12.34. The index > 0 test skips text with no dot (-1). Calling
			  // setText here re-enters this method with the shortened text.
			  if(index < s.length() - 3 && index > 0){// 超过两位小数时截断
			   mEtRechargeSum.setText(s.subSequence(0, index + 3));
			  }
			// Reached only with text not starting with a dot: 8.5 and 8. parse to 8.5 and 8.0 and
			// show as 8.50 and 8.00.
			float input = Float.parseFloat(s.toString());
			mTvRechargeSum.setText(df.format(input));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void errorFormat(FormValidation type, String msg) {
		dismissProgressDialog();
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
		switch (type) {
		// Both limit cases shake the amount input; every type still dismisses the progress dialog
		// and shows msg.
		case RECHARGE_SUM_EXCEEDS_BOTTOM_LIMIT:
		case RECHARGE_SUM_EXCEEDS_TOP_LIMIT:
			mEtRechargeSum.startAnimation(anim);
			break;
		default:
			break;
		}
		showSnackbar(mTitleBar, msg);
	}

	@Override
	public void placeOrderSuc(String pageContent, String orderCode) {
		dismissProgressDialog();
		// pageContent travels as the data extra, which RechargePayActivity renders as HTML,
		// alongside orderCode; finishing here means backing out of payment does not return to this
		// form.
		Intent intent = new Intent(this, RechargePayActivity.class);
		intent.putExtra("data", pageContent);
		intent.putExtra("orderCode", orderCode);
		startActivity(intent);
		finish();
	}

	@Override
	public void placeOrderFail(String msg) {
		dismissProgressDialog();
		showSnackbar(mTitleBar, msg);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs on every touch anywhere in the window, hiding the soft keyboard before normal
		// dispatch continues.
		KeyBoardUtil.closeKeybord(mEtRechargeSum, this);
		return super.dispatchTouchEvent(ev);
	}

}
