/*
 * Shows the account screen: when the application holds a UserInfo, it fills the logged-in area
 * with the nickname, verification badge, phone, bean count, bank card status and head image;
 * otherwise it shows only the login button. initView reads resources stored in init and views
 * injected in findViewById, so both must run before it. Refreshes arrive over EventBus as
 * ERefreshView events addressed to this fragment. While the user is logged in, such an event asks
 * the presenter for fresh data, and the presenter's callbacks store that data and redraw through
 * initUserInfo. Taps on the rows open other activities, some only after a login check.
 */
package com.jallavo.oilwaiter.fragment.personal;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.oil.OilOrderListActivity;
import com.jallavo.oilwaiter.activity.personal.BoundCardsActivity;
import com.jallavo.oilwaiter.activity.personal.CapitalAccountActivity;
import com.jallavo.oilwaiter.activity.personal.InputInviteCodeActivity;
import com.jallavo.oilwaiter.activity.personal.InviteActivity;
import com.jallavo.oilwaiter.activity.personal.LoginActivity;
import com.jallavo.oilwaiter.activity.personal.OilBeanActivity;
import com.jallavo.oilwaiter.activity.personal.ProfileAcitivty;
import com.jallavo.oilwaiter.activity.personal.SettingActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.jallavo.oilwaiter.widget.CircleImageView;
import com.common.base.BaseFragment;
import com.common.util.SharePreUtil;
import com.common.util.lang.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import de.greenrobot.event.EventBus;

import mvp.appsoftdev.oilwaiter.presenter.personal.profile.IPersonalCenterPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.profile.impl.PersonalCenterPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.IPersonalView;

/** 个人中心 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, IPersonalView, RippleView.OnRippleCompleteListener {

	/**
	 * These fields are filled by ViewUtils.inject in findViewById from the content view, and they
	 * stay null until that call.
	 */
	@ViewInject(value = R.id.personal_center_bar) private TitleBar mTitleBar;
	@ViewInject(value = R.id.rv_login) private RippleView mRvLogin;
	@ViewInject(value = R.id.ll_area_after_login) private LinearLayout mllAreaAfterLogin;
	@ViewInject(value = R.id.ll_bean_area) private LinearLayout mllBeanArea;
	@ViewInject(value = R.id.head_icon) private CircleImageView mHeadIcon;
	@ViewInject(value = R.id.tv_nickname) private TextView mTvNickname;
	@ViewInject(value = R.id.tv_phone_no) private TextView mTvPhoneNo;
	@ViewInject(value = R.id.tv_bean_num) private TextView mTvBeanNum;
	@ViewInject(value = R.id.fund_account) private RippleView mFundAccount;
	@ViewInject(value = R.id.bank_card) private RippleView mBankCard;
	@ViewInject(value = R.id.history) private RippleView mOilHistory;
	@ViewInject(value = R.id.invite) private RippleView mInviteFriend;
	@ViewInject(value = R.id.input_invite_code) private RippleView mInviteCode;
	@ViewInject(value = R.id.setting) private RippleView mSetting;
	@ViewInject(value = R.id.bank_card_binding_status) private TextView mBankCardBindingStatus;

	/**
	 * Cached in init and used by initView for the title bar colours.
	 */
	private Resources mRes;
	/**
	 * Created in init; onEventMainThread asks it to reload the user, and it answers through
	 * refreshView or getUserInfoFail.
	 */
	private IPersonalCenterPresenter mPresenter;
	
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onCreateView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_personal_center);
		super.onCreateView(savedInstanceState);
	}
	
	@Override
	public void init() {
		// The register call below pairs with the unregister in onDestroy, and from then on the
		// fragment receives ERefreshView events in onEventMainThread.
		mPresenter = new PersonalCenterPresenter(this);
		// 订阅EventBus
		EventBus.getDefault().register(this);
		
		mRes = getResources();
	}

	@Override
	public void findViewById() {
		ViewUtils.inject(this, getContentView());
	}

	@Override
	public void initView() {
		// Uses mRes, so init must have run before initView.
		mTitleBar.setCenterText(R.string.my_account);
		mTitleBar.setTitleBarBackgroundColor(mRes.getColor(R.color.background_orange));
		mTitleBar.setCenterTextColor(mRes.getColor(R.color.txt_normal_white));
		
		// 初始化用户信息
		initUserInfo();
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public void setListener() {
		// The RippleView rows report through onComplete after their ripple finishes, while the
		// head icon and bean area are plain views that report through onClick.
		mRvLogin.setOnRippleCompleteListener(this);
		mHeadIcon.setOnClickListener(this);
		mllBeanArea.setOnClickListener(this);
		mFundAccount.setOnRippleCompleteListener(this);
		mBankCard.setOnRippleCompleteListener(this);
		mOilHistory.setOnRippleCompleteListener(this);
		mInviteFriend.setOnRippleCompleteListener(this);
		mInviteCode.setOnRippleCompleteListener(this);
		mSetting.setOnRippleCompleteListener(this);
	}
	
	private void initUserInfo(){
		// Reads the cached user from the application; null means logged out and switches to the
		// login layout.
		UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
		if(userInfo != null){
			mRvLogin.setVisibility(View.GONE);
			mllAreaAfterLogin.setVisibility(View.VISIBLE);
			mTvNickname.setText(userInfo.getNickName());
			// A value of 1 shows the verified badge to the right of the nickname, and any other
			// value shows the unverified one.
			if(userInfo.getIsVerification() == 1){
				mTvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.my_ic_renzheng), null);
			}else{
				mTvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.my_ic_weirenzheng), null);
			}
			// The account is passed through String.format with a string resource as the pattern.
			mTvPhoneNo.setText(String.format(getResources().getString(R.string.phone_no_text_with_colon), userInfo.getAccount()));
			mTvBeanNum.setText(String.valueOf(userInfo.getJindouNum()));
			mBankCardBindingStatus.setText(userInfo.getIsBindcardName());
			// The image URL is the API image base path joined to the user's head path, and the
			// same default head drawable is passed for both fallback arguments.
			BaseApplication.getInstance().loadImage(Api.IMAGE_BASEPATH + userInfo.getHeadpicPath(), mHeadIcon, R.drawable.img_index_hesd, R.drawable.img_index_hesd);
		}else {
			resetView();
		}
	}
	
	private void resetView(){
		// Only toggles visibility and resets the bank card text; the nickname, phone and bean
		// views keep their old text but are hidden inside the logged-in area.
		mRvLogin.setVisibility(View.VISIBLE);
		mllAreaAfterLogin.setVisibility(View.GONE);
		mBankCardBindingStatus.setText(R.string.no_binding);
	}
	
	/**
	 * EventBus eventPost
	 * @param event 信息刷新事件
	 */
	public void onEventMainThread(ERefreshView event) {
		// Events for other class names are ignored, and a logged-out user gets the login layout at
		// once without a presenter call.
		if (event != null) {
			if (event.getClassName() == EClassEventPost.PERSONAL_CENTER_FRAGMENT) {
				if(BaseApplication.getInstance().isLogin()){
					mPresenter.refreshUserInfo();
				}else {
					resetView();
				}
			}
		}
	}
	
	/*
	 * 生命周期
	 * *********************************************************************************************************************************** */
	@Override
	public void onDestroy() {
		// 解注册
		EventBus.getDefault().unregister(this);
		// The unregister above balances the register in init, so EventBus stops holding this
		// fragment and stops delivering refresh events to it once it is destroyed.
		super.onDestroy();
	}
	
	
	/*
	 * 实现 interface 接口方法区域
	 * *********************************************************************************************************************************** */
	@Override
	public void onClick(View v) {
		// Handles only the head icon and bean area; the RippleView rows go through onComplete.
		switch(v.getId()){
		case R.id.head_icon:
			ActivityJumpUtils.jumpToNext(getActivity(), ProfileAcitivty.class, true);
			break;
		case R.id.ll_bean_area:
			ActivityJumpUtils.jumpToNext(getActivity(), OilBeanActivity.class, true);
			break;
		}
	}
	
	@Override
	public void onComplete(RippleView rippleView) {
		switch (rippleView.getId()) {
		case R.id.rv_login:
			// Clears the stored targetClass value before opening login from this button.
			SharePreUtil.getAppInstance(getActivity()).saveStringPresByKey("targetClass", "");
			goToActivity(LoginActivity.class);
			break;
		case R.id.fund_account:
			ActivityJumpUtils.jumpToNext(getActivity(), CapitalAccountActivity.class, true);
			break;
		case R.id.bank_card:
			// getUserInfo is read only after isLogin returns true. A bind flag of 2 opens
			// BoundCardsActivity through ActivityJumpUtils, and any other value opens the same
			// activity through goToActivity.
			if(BaseApplication.getInstance().isLogin()){
				if(BaseApplication.getInstance().getUserInfo().getIsBindcard() == 2){
					ActivityJumpUtils.jumpToNext(getActivity(), BoundCardsActivity.class, true);
				}
				else {
					goToActivity(BoundCardsActivity.class);
				}
			}
			// 没有登录
			else {
				goToActivity(LoginActivity.class);
			}
			break;
		case R.id.history:
			ActivityJumpUtils.jumpToNext(getActivity(), OilOrderListActivity.class, true);
			break;
		case R.id.invite:
			ActivityJumpUtils.jumpToNext(getActivity(), InviteActivity.class, false);
			break;
		case R.id.input_invite_code:
			if(BaseApplication.getInstance().isLogin()){
				// Only a user whose stored invitation code is blank may open the input screen;
				// otherwise a snackbar says that a code was already entered.
				if(StringUtils.isBlank(BaseApplication.getInstance().getUserInfo().getInviationCode())){
					goToActivity(InputInviteCodeActivity.class);
				}
				else {
					showSnackbar(mTitleBar, "您已经成功输入过邀请码，无需再次输入");
				}
			}
			// 没有登录
			else {
				goToActivity(LoginActivity.class);
			}
			break;
		case R.id.setting:
			goToActivity(SettingActivity.class);
			break;
		}
	}

	@Override
	public void refreshView(UserInfo userInfo) {
		//设置登录信息
		BaseApplication.getInstance().setUserInfo(userInfo);
		// The fresh user is stored in the application first, because initUserInfo reads it back
		// from there.
		initUserInfo();
	}

	@Override
	public void getUserInfoFail(String msg) {
		// On failure the view is redrawn from whatever user is still cached, so the screen keeps
		// the last known data.
		initUserInfo();
	}
}
