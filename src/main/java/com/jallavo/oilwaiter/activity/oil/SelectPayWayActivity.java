/*
 * Shows an oil order and lets the user pay it from the oil-pay balance, Alipay or WeChat Pay,
 * optionally offsetting part of the price with beans, or with beans alone. loadData asks the
 * presenter for the order. initOrderInfo fills the order labels and requests account info, whose
 * view callbacks (initPayRelInfo, initOilPay, sinaPayNotactivate, accountFrozen) reveal the pay
 * area and decide which pay boxes are enabled. The bean stepper, the use-bean box and the pay
 * boxes share mBeanNumInput, mMoneyBabyBalance and the payable label, and each recomputes the
 * payable amount from mOrderDetail. Paying goes through the presenter and ends on a success
 * screen, reached through the payment page screen, the Alipay handler, a WeChat result event or
 * payByBeanSuc.
 */
package com.jallavo.oilwaiter.activity.oil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.personal.SinaPasswordActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.jallavo.oilwaiter.bean.oilorder.PayResult;
import com.jallavo.oilwaiter.bean.oilorder.SinapayPageResult;
import com.jallavo.oilwaiter.bean.personal.Balance;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.event.EWechatPayResult;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import mvp.appsoftdev.oilwaiter.presenter.oil.ISelectPayWayPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.SelectPayWayPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.ISelectPayWayView;

/**
 * 选择支付方式
 */
public class SelectPayWayActivity extends BaseActivity implements ISelectPayWayView,
		RippleView.OnRippleCompleteListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * Message.what tag that the Alipay worker thread uses so mHandler can recognise the pay result
	 * it posts.
	 */
	private static final int ALIPAY_FLAG = 1;

	@ViewInject(R.id.title_bar) private TitleBar mTitleBar;
	@ViewInject(R.id.tv_order_code) private TextView mTvOrderCode;
	@ViewInject(R.id.tv_use_bean_discount_describe) private TextView mTvUseBeanDiscount;
	@ViewInject(R.id.tv_station_name) private TextView mTvStationName;
	@ViewInject(R.id.tv_product_name) private TextView mTvProductName;
	@ViewInject(R.id.tv_volume) private TextView mTvVolume;
	@ViewInject(R.id.tv_product_price) private TextView mTvProductPrice;
	@ViewInject(R.id.tv_order_price) private TextView mTvOrderPrice;
	@ViewInject(R.id.tv_price_after_discount) private TextView mTvPriceDiscount;
	@ViewInject(R.id.tv_bean_num_own) private TextView mTvBeanNumOwn;
	@ViewInject(R.id.tv_bean_num_input) private TextView mTvBeanInput;
	@ViewInject(R.id.tv_discount_by_bean) private TextView mTvDiscountByBean;
	@ViewInject(R.id.tv_actual_sum_to_pay) private TextView mTvActualPayment;
	@ViewInject(R.id.rv_to_pay) private RippleView mRvToPay;
	@ViewInject(R.id.cb_oil_pay) private CheckBox mCbOilPay;
	@ViewInject(R.id.cb_alipay) private CheckBox mCbAlipay;
	@ViewInject(R.id.cb_wechat_pay) private CheckBox mCbWechatPay;
	@ViewInject(R.id.cb_use_bean) private CheckBox mCbUseBean;
	@ViewInject(R.id.tv_oil_pay_text) private TextView mTvOilPay;
	@ViewInject(R.id.rl_oil_pay_area) private RelativeLayout mRlOilPayArea;
	@ViewInject(R.id.tv_add_bean) private TextView mTvAdd;
	@ViewInject(R.id.tv_subtract_bean) private TextView mTvSubtract;
	@ViewInject(R.id.ll_pay_area) private LinearLayout mllPayArea;

	/**
	 * Order code read from the launching intent's "orderCode" extra; it is used for the first load
	 * and again in payByBeanSuc.
	 */
	private String mOrderCode;
	/**
	 * Set in initOrderInfo and read by nearly every price calculation and pay request afterwards.
	 */
	private OilOrderDetail mOrderDetail;
	private ISelectPayWayPresenter mPresenter;
	// 金宝余额
	private float mMoneyBabyBalance;
	// 输入的豆豆数
	private int mBeanNumInput = 0;

	/**
	 * Account info received in initPayRelInfo; its id is sent with every external pay request in
	 * onComplete.
	 */
	private UserInfo userInfo;

	/**
	 * WeChat API handle, used only for the client version check and for sending the pay request.
	 */
	private IWXAPI api;
	private DecimalFormat df;

	@Override protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_pay_way);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Unregistering before super.onDestroy pairs with the registration in init, so no event
	 * handler runs on a destroyed screen.
	 */
	@Override protected void onDestroy() {
		unRegisterEventBus();
		super.onDestroy();
	}

	@Override public void init() {
		// Two fixed decimals with a dot in every locale keep every amount label parseable by
		// Float.parseFloat in onComplete.
		df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		mOrderCode = getIntent().getStringExtra("orderCode");
		mPresenter = new SelectPayWayPresenter(this);
		// Created with a null app id; the app id travels inside each PayReq built in
		// openWechatPay.
		api = WXAPIFactory.createWXAPI(this, null);
		registerEventBus();
	}

	@Override public void findViewById() {
		ViewUtils.inject(this);
	}

	@Override public void initView() {
		mTitleBar.setCenterText(R.string.select_pay_way);
		mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
		mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
		mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
	}

	@Override public void loadData() {
		showProgressDialog();
		// The progress dialog shown here stays up through the order load and is dismissed in
		// initPayRelInfo once account info arrives.
		mPresenter.loadData(mOrderCode);
	}

	@Override public void setListener() {
		mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
			@Override public void onRightClickListener() {
			}

			@Override public void onLeftClickListener() {
				finish();
			}

			@Override public void onCenterClickListener() {
			}
		});

		mTvAdd.setOnClickListener(this);
		mTvSubtract.setOnClickListener(this);
		mCbUseBean.setOnCheckedChangeListener(this);
		mCbAlipay.setOnCheckedChangeListener(this);
		// The oil-pay box gets its own listener only in initOilPay, and only when the balance
		// covers the order.
		mCbWechatPay.setOnCheckedChangeListener(this);
	}

	@Override public void initOrderInfo(OilOrderDetail order) {
		// Account info is requested here, and its callbacks read mOrderDetail to compare the
		// balance with the order amount.
		mPresenter.getUserAccountInfo();
		mOrderDetail = order;
		mTvOrderCode.setText(mOrderDetail.getOrderCode());
		mTvStationName.setText(mOrderDetail.getStationName());
		mTvProductName.setText(mOrderDetail.getProdName());
		mTvProductPrice.setText(getString(R.string.sum_and_current_unit, mOrderDetail.getRetailPrice()));
		mTvVolume.setText(getString(R.string.num_volume_unit, df.format(mOrderDetail.getLiter())));
		mTvOrderPrice.setText(getString(R.string.sum_and_current_unit, df.format(mOrderDetail.getOrderPrice())));
		// The price after promotion is orderPrice minus discount, for example 200 − 10 gives
		// "190.00".
		mTvPriceDiscount.setText(df.format(mOrderDetail.getOrderPrice() - mOrderDetail.getDiscount()));
	}

	@Override public void loadDataFail(String msg) {
		showSnackbar(mTitleBar, msg);
	}

	/**
	 * 初始化支付相关信息
	 */
	@Override public void initPayRelInfo(UserInfo userInfo) {
		dismissProgressDialog();
		mllPayArea.setVisibility(View.VISIBLE);
		// The pay button gets its listener only here, so tapping it does nothing before account
		// info has loaded.
		mRvToPay.setOnRippleCompleteListener(this);
		BaseApplication.getInstance().setUserInfo(userInfo);
		this.userInfo = userInfo;
		// 设置用户可用豆豆数
		mTvBeanNumOwn.setText(userInfo.getJindouNum() == null ? "0" : String.valueOf(userInfo.getJindouNum()));
		// 设置豆豆转化为油品金额描述
		mTvUseBeanDiscount.setText(String.format(getResources().getString(R.string.use_bean_offset_describe),
				mOrderDetail.getConsumeJindou(), mOrderDetail.getMaxConsumeJindou()));
		// 设置豆豆转化后的折扣金额(默认为0)
		mTvDiscountByBean.setText(String.format(getResources().getString(R.string.discount_price_by_use_bean), df.format(0)));
		// 设置初始需要支付的总金额
		mTvActualPayment.setText(df.format(mOrderDetail.getOrderPrice() - mOrderDetail.getDiscount()));
	}

	/**
	 * Handles the pay button. It either settles the order with beans alone, or sends the first
	 * checked pay box to the matching presenter request, passing the bean count when the use-bean
	 * box is checked and an empty string when it is not.
	 */
	@Override public void onComplete(RippleView rippleView) {
		switch (rippleView.getId()) {
			case R.id.rv_to_pay:// 支付按钮
				// 判读使用豆豆转化金额是否可以支付全额
				if (mCbUseBean.isChecked() && Float.parseFloat(mTvActualPayment.getText().toString()) == 0) {
					// Beans-only path: the payable label reads "0.00", which parses to 0, only
					// after the bean discount reached the order amount. The count is rounded down
					// to a whole number of exchange units, e.g. 450 with a unit of 100 becomes
					// 400.
					showProgressDialog();
					// 取兑换比例的整数倍
					int num = Integer.parseInt(mTvBeanInput.getText().toString());
					//进行接口支付
					mPresenter.payByBean(mOrderDetail.getOrderCode(), (num / mOrderDetail.getConsumeJindou()) * mOrderDetail.getConsumeJindou());
					return;
				}
				// The boxes are checked in this order, so oil pay wins if several are checked; a
				// null result means none is checked.
				Integer resId = getChecked(mCbOilPay, mCbAlipay, mCbWechatPay);
				if (resId == null) {// 如果无支付方式被选中
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
					mRvToPay.startAnimation(animation);
					showToast(R.string.has_not_select_pay_way_tips);
					return;
				}
				showProgressDialog();
				switch (resId) {
					case R.id.cb_oil_pay:// 油品余额
						// The bean count goes as the label text, which always equals mBeanNumInput
						// because both change together in onClick.
						mPresenter.loadPaymentPage(mOrderDetail.getOrderCode(), userInfo.getId(),
								mCbUseBean.isChecked() ? mTvBeanInput.getText().toString() : "");
						break;
					case R.id.cb_alipay:// 支付宝快捷支付
						mPresenter.getAlipayParams(mOrderDetail.getOrderCode(), userInfo.getId(),
								mCbUseBean.isChecked() ? mTvBeanInput.getText().toString() : "");
						break;
					case R.id.cb_wechat_pay:// 微信支付
						mPresenter.getWechatPayParams(mOrderDetail.getOrderCode(), userInfo.getId(),
								mCbUseBean.isChecked() ? mTvBeanInput.getText().toString() : "");
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Recomputes the payable amount when the use-bean box toggles, and keeps the Alipay and WeChat
	 * boxes mutually exclusive with the other pay boxes.
	 */
	@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			// Bean discount = whole exchange units × retail price. With a unit of 100, 300 beans
			// and a retail price of 6.5, that is 3 × 6.5 = 19.5.
			case R.id.cb_use_bean:// 是否使用豆豆
				// 豆豆兑换的折扣金额
				float priceDiscountByNum = (mBeanNumInput / mOrderDetail.getConsumeJindou()) * mOrderDetail.getRetailPrice();
				// 减去促销活动后的订单总金额
				float priceAfterDiscount = mOrderDetail.getOrderPrice() - mOrderDetail.getDiscount();
				if (isChecked) {//"使用" 复选框被选中
					// When the bean discount exceeds the order amount, nothing is left to pay, so
					// every external pay box is disabled and onComplete takes the beans-only path.
					if (priceDiscountByNum > priceAfterDiscount) {//如果豆豆转化金额超过订单总金额
						mTvActualPayment.setText(df.format(0));
						mCbAlipay.setEnabled(false);
						mCbOilPay.setEnabled(false);
						mCbWechatPay.setEnabled(false);
					} else {
						mTvActualPayment.setText(df.format(priceAfterDiscount - priceDiscountByNum));
						// Oil pay is enabled only when account status is 1 and mMoneyBabyBalance
						// covers the remaining amount; otherwise it stays disabled.
						if (BaseApplication.getInstance().getUserInfo().getAccountStatus() == 1) {
							if (mMoneyBabyBalance >= priceAfterDiscount - priceDiscountByNum) {
								mCbOilPay.setEnabled(true);
								mTvOilPay.setText(getString(R.string.money_baby));
							} else {
								mCbOilPay.setEnabled(false);
								mTvOilPay.setText(getString(R.string.pay_way_and_tips,
										getResources().getString(R.string.money_baby),
										getResources().getString(R.string.not_sufficient_balance)));
							}
						} else {
							mCbOilPay.setEnabled(false);
						}
						mCbAlipay.setEnabled(true);
						mCbWechatPay.setEnabled(true);
					}
				} else {//"使用" 复选框未被选中
					// Without beans, the payable amount returns to the full price after promotion,
					// and the balance check is repeated against that larger amount.
					mTvActualPayment.setText(df.format(priceAfterDiscount));
					if (BaseApplication.getInstance().getUserInfo().getAccountStatus() == 1) {
						if (mMoneyBabyBalance >= priceAfterDiscount) {
							mCbOilPay.setEnabled(true);
							mTvOilPay.setText(getString(R.string.money_baby));
						} else {
							mCbOilPay.setEnabled(false);
							mTvOilPay.setText(getString(R.string.pay_way_and_tips,
									getResources().getString(R.string.money_baby),
									getResources().getString(R.string.not_sufficient_balance)));
						}
					} else {
						mCbOilPay.setEnabled(false);
					}
					mCbAlipay.setEnabled(true);
					mCbWechatPay.setEnabled(true);
				}
				break;
			// Checking Alipay unchecks the other two boxes; unchecking it changes nothing else.
			case R.id.cb_alipay:
				if (isChecked) {
					if (mCbOilPay.isChecked()) {
						mCbOilPay.setChecked(false);
					}
					if (mCbWechatPay.isChecked()) {
						mCbWechatPay.setChecked(false);
					}
				}
				break;
			// Same exclusion as for Alipay, applied when WeChat Pay is checked.
			case R.id.cb_wechat_pay:
				if (isChecked) {
					if (mCbAlipay.isChecked()) {
						mCbAlipay.setChecked(false);
					}
					if (mCbOilPay.isChecked()) {
						mCbOilPay.setChecked(false);
					}
				}
				break;
		}
	}

	/**
	 * 获取新浪支付页面成功
	 */
	@Override public void getPaymentPageSuccess(SinapayPageResult result) {
		// The server's page HTML and order number are handed to OilPayActivity, and this screen
		// finishes so back navigation skips it.
		dismissProgressDialog();
		Intent i = new Intent(this, OilPayActivity.class);
		i.putExtra("orderCode", result.getOrderNo());
		i.putExtra("data", result.getHtmlContent());
		startActivity(i);
		finish();
	}

	/**
	 * 调用alipay sdk 开始支付
	 */
	@Override public void getAlipayParamsSuccess(final String params) {
		dismissProgressDialog();
		// PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread. The raw
		// result string is posted back through mHandler to be read on the main thread.
		Runnable payRunnable = new Runnable() {
			@Override public void run() {
				PayTask alipay = new PayTask(SelectPayWayActivity.this);
				String result = alipay.pay(params, true);
				Message msg = new Message();
				msg.what = ALIPAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 微信支付：打开微信调用支付功能
	 */
	@Override
	public void openWechatPay(String packageValue, String appid, String sign, String partnerid, String prepayid, String noncestr,
			String timestamp) {
		// 微信客户端支持支付的最低版本
		if (api.getWXAppSupportAPI() >= 570425345) {
			// Copies the server-signed parameters into a PayReq and hands it to the WeChat client.
			// The outcome comes back later to onEventMainThread(EWechatPayResult).
			PayReq request = new PayReq();
			request.appId = appid;
			request.partnerId = partnerid;
			request.prepayId = prepayid;
			request.nonceStr = noncestr;
			request.timeStamp = timestamp;
			request.packageValue = packageValue;
			request.sign = sign;
			api.sendReq(request);
		} else {
			// Below the required client version, no request is sent and the user only sees a tip.
			showSnackbar(mTitleBar, R.string.unsupport_wechat_pay_tips);
		}
	}

	/**
	 * alipay sdk call back
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		// Runs on the main thread with the string posted by the Alipay worker. Only status 9000 or
		// 8000 leads to the success screen; any other status keeps the user here with an error
		// snackbar.
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
				case ALIPAY_FLAG: {
					PayResult payResult = new PayResult((String) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000或8000则进入支付成功页
					if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						Intent intent = new Intent(SelectPayWayActivity.this, OilPaySuccessActivity.class);
						// The success screen gets the order code from the loaded order detail.
						intent.putExtra("orderCode", mOrderDetail.getOrderCode());
						startActivity(intent);
						finish();
					} else {
						showSnackbar(mTitleBar, getResources().getString(R.string.alipay_error));
					}
					break;
				}
				default:
					break;
			}
		}
	};


	/**
	 * Maps a WeChat pay result: codes -1 to -5 show an error (the Alipay error string is reused),
	 * 0 opens the success screen and finishes, and any other code is ignored.
	 */
	public void onEventMainThread(EWechatPayResult event) {
		if (event != null) {
			switch (event.getStatusCode()) {
				case -5:
				case -4:
				case -3:
				case -2:
				case -1:
					showSnackbar(mTitleBar, R.string.alipay_error);
					break;
				case 0: // 交易成功
					Intent intent = new Intent(this, OilPaySuccessActivity.class);
					intent.putExtra("orderCode", mOrderDetail.getOrderCode());
					startActivity(intent);
					finish();
					break;
			}
		}
	}

	/**
	 * 刷新账户信息event bus回调
	 */
	public void onEventMainThread(ERefreshView event) {
		// Only refresh events addressed to this screen re-fetch account info, which runs the
		// account callbacks again and updates the pay area.
		if (event != null && event.getClassName() == EClassEventPost.SELECT_PAY_WAY_ACTIVITY) {
			mPresenter.getUserAccountInfo();
		}
	}

	/**
	 * 初始化金宝支付(Sina Pay)信息
	 */
	@Override public void initOilPay(Balance balance) {
		// The stored balance is later compared with the remaining amount whenever beans change.
		// For example, an order of 200 with 10 discount needs 190, so a balance of 150 disables
		// oil pay.
		mMoneyBabyBalance = balance.getBalance();
		// The row is made unclickable here, so a click handler attached by sinaPayNotactivate no
		// longer responds.
		mRlOilPayArea.setClickable(false);
		// 如果金宝余额小于要支付的总金额，显示余额不足
		if ((mOrderDetail.getOrderPrice() - mOrderDetail.getDiscount()) > mMoneyBabyBalance) {
			mTvOilPay.setText(String.format(getResources().getString(R.string.pay_way_and_tips),
					getResources().getString(R.string.money_baby), getResources().getString(R.string.not_sufficient_balance)));
			mCbOilPay.setEnabled(false);
		} else {
			mCbOilPay.setEnabled(true);
			// 金宝账户余额足够，默认被选中
			mCbOilPay.setChecked(true);
			mTvOilPay.setText(getResources().getString(R.string.money_baby));
			mCbOilPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						if (mCbAlipay.isChecked()) {
							mCbAlipay.setChecked(false);
						}
						if (mCbWechatPay.isChecked()) {
							mCbWechatPay.setChecked(false);
						}
					}
				}
			});
		}
	}

	/**
	 * 金宝账户未激活
	 */
	@Override public void sinaPayNotactivate() {
		// An account that is not activated turns the whole oil-pay row into a link to
		// SinaPasswordActivity while the box itself stays disabled.
		mRlOilPayArea.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				ActivityJumpUtils.jumpToNext(SelectPayWayActivity.this, SinaPasswordActivity.class, true);
			}
		});
		mCbOilPay.setEnabled(false);
		mTvOilPay.setText(String.format(getResources().getString(R.string.pay_way_and_tips),
				getResources().getString(R.string.money_baby), getResources().getString(R.string.money_baby_not_available)));
	}

	/**
	 * 金宝账户冻结
	 */
	@Override public void accountFrozen() {
		// A frozen account only relabels and disables the box; the row gets no click action.
		mTvOilPay.setText(String.format(getResources().getString(R.string.pay_way_and_tips),
				getResources().getString(R.string.money_baby), getResources().getString(R.string.account_frozen)));
		mCbOilPay.setEnabled(false);
	}

	/**
	 * 获取被选中的checkBox的id
	 *
	 * @return 被选中的checkBox的id
	 */
	private Integer getChecked(CheckBox... cs) {
		// Returns the id of the first checked box in argument order, or null if none is checked.
		// The boxed return type lets callers test for null before switching on it.
		for (CheckBox c : cs) {
			if (c.isChecked()) {
				return c.getId();
			}
		}
		return null;
	}

	/**
	 * 使用豆豆结算
	 */
	@Override
	public void payByBeanSuc() {
		Intent i = new Intent(this, OilPaySuccessActivity.class);
		// Uses the code from the launching intent rather than the loaded detail; both identify the
		// order being paid.
		i.putExtra("orderCode", mOrderCode);
		startActivity(i);
		finish();
	}

	/**
	 * 处理转化豆豆点击事件
	 */
	@Override
	public void onClick(View v) {
		// The minus and plus controls move mBeanNumInput one exchange unit at a time, so it stays
		// a multiple of getConsumeJindou. After each step the bean discount label is refreshed,
		// and when the use-bean box is checked the payable amount and pay boxes are refreshed too.
		switch (v.getId()) {
			case R.id.tv_subtract_bean:
				// Nothing happens at zero, so the count never goes negative.
				if (mBeanNumInput > 0) {
					mBeanNumInput = mBeanNumInput - mOrderDetail.getConsumeJindou();
					mTvBeanInput.setText(String.valueOf(mBeanNumInput));
					// 计算出新的豆豆折扣金额
					float priceDiscountByNum = (mBeanNumInput / mOrderDetail.getConsumeJindou()) * mOrderDetail
							.getRetailPrice();
					mTvDiscountByBean.setText(getResources().getString(R.string.discount_price_by_use_bean,
							df.format(priceDiscountByNum)));
					if (mCbUseBean.isChecked()) {// 判断是否使用"使用豆豆折扣"
						float priceAfterDiscount = mOrderDetail.getOrderPrice() - mOrderDetail.getDiscount();
						if (priceDiscountByNum > priceAfterDiscount) {
							mTvActualPayment.setText(df.format(0));
							mCbAlipay.setEnabled(false);
							mCbOilPay.setEnabled(false);
							mCbWechatPay.setEnabled(false);
						} else {
							mTvActualPayment.setText(df.format(priceAfterDiscount - priceDiscountByNum));
							if (BaseApplication.getInstance().getUserInfo().getAccountStatus() == 1) {
								if (mMoneyBabyBalance >= priceAfterDiscount - priceDiscountByNum) {
									mCbOilPay.setEnabled(true);
									mTvOilPay.setText(getString(R.string.money_baby));
								} else {
									mCbOilPay.setEnabled(false);
									mTvOilPay.setText(getString(R.string.pay_way_and_tips,
											getResources().getString(R.string.money_baby),
											getResources().getString(R.string.not_sufficient_balance)));
								}
							} else {
								mCbOilPay.setEnabled(false);
							}
							mCbAlipay.setEnabled(true);
							mCbWechatPay.setEnabled(true);
						}
					}
				}
				break;

			case R.id.tv_add_bean:
				// Activity limit = unit × max units, for example 100 × 5 = 500 beans.
				int maxBeanNumCanUse = mOrderDetail.getConsumeJindou() * mOrderDetail.getMaxConsumeJindou();// 最大可用豆豆（根据活动）
				Integer jindouNum = BaseApplication.getInstance().getUserInfo().getJindouNum();
				// A null bean count counts as 0, so any add is refused with the "more than own"
				// tip showing 0.
				int beanOwn = jindouNum == null ? 0 : jindouNum;// 用户拥有的总豆豆

				// Three gates follow, each with its own tip: the user must own enough beans for
				// one more unit, stay below the activity limit, and stay below the count needed to
				// cover the order.
				if (mBeanNumInput + mOrderDetail.getConsumeJindou() <= beanOwn) {

					if (mBeanNumInput < maxBeanNumCanUse) {
						// 计算本次最大可以使用的豆豆
						float priceAfterDiscount = mOrderDetail.getOrderPrice() - mOrderDetail.getDiscount();
						int beanNumBest;
						// Units needed to cover the price after promotion, rounded up. For 20 at
						// 6.5 each, 20 % 6.5 is 0.5, so (int)3.07 + 1 = 4 units, which is 400
						// beans at 100 per unit; an exact multiple is not rounded up.
						if (priceAfterDiscount % mOrderDetail.getRetailPrice() == 0) {
							beanNumBest = (int) (priceAfterDiscount / mOrderDetail.getRetailPrice()) * mOrderDetail.getConsumeJindou();
						} else {
							beanNumBest = ((int) (priceAfterDiscount / mOrderDetail.getRetailPrice()) + 1) * mOrderDetail
									.getConsumeJindou();
						}
						// The last allowed step may push the discount past the amount (4 × 6.5 =
						// 26 > 20), which zeroes the payable label and enables the beans-only
						// payment.
						if (mBeanNumInput < beanNumBest) {
							mBeanNumInput = mBeanNumInput + mOrderDetail.getConsumeJindou();
							mTvBeanInput.setText(String.valueOf(mBeanNumInput));
							float priceDiscountByNum = (mBeanNumInput / mOrderDetail.getConsumeJindou()) * mOrderDetail
									.getRetailPrice();
							mTvDiscountByBean.setText(getResources().getString(R.string.discount_price_by_use_bean,
									df.format(priceDiscountByNum)));
							if (mCbUseBean.isChecked()) {
								if (priceDiscountByNum > priceAfterDiscount) {
									mTvActualPayment.setText(df.format(0));
									mCbAlipay.setEnabled(false);
									mCbOilPay.setEnabled(false);
									mCbWechatPay.setEnabled(false);
								} else {
									mTvActualPayment.setText(df.format(priceAfterDiscount - priceDiscountByNum));
									if (BaseApplication.getInstance().getUserInfo().getAccountStatus() == 1) {
										if (mMoneyBabyBalance >= priceAfterDiscount - priceDiscountByNum) {
											mCbOilPay.setEnabled(true);
											mTvOilPay.setText(getString(R.string.money_baby));
										} else {
											mCbOilPay.setEnabled(false);
											mTvOilPay.setText(getString(R.string.pay_way_and_tips,
													getResources().getString(R.string.money_baby),
													getResources().getString(R.string.not_sufficient_balance)));
										}
									} else {
										mCbOilPay.setEnabled(false);
									}
									mCbAlipay.setEnabled(true);
									mCbWechatPay.setEnabled(true);
								}
							}
						} else {
							showSnackbar(mTitleBar, R.string.input_redundant_bean_tips);
						}
					} else {
						showSnackbar(mTitleBar, getString(R.string.input_too_much_bean_tips, maxBeanNumCanUse));
					}
				} else {
					showSnackbar(mTitleBar, getString(R.string.input_bean_more_than_own, beanOwn));
				}
				break;

			default:
				break;
		}
	}
}
