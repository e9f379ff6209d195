/*
 * Runs bank-card verification: it requests a verification code, submits the card details, and
 * refreshes the stored user once a step succeeds. The presenter is itself the callback for both
 * interactor calls, so results arrive through its own override methods rather than through
 * anonymous classes. After a code is sent or a card is bound, it reloads the user profile into
 * BaseApplication and, if that reload fails, asks the interactor to update the user's state
 * instead.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;

import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.personal.bandcard.IVerifiedCardInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IVerifiedCardRequestCallBack;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl.VerifiedCardInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.IVerifiedCardPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.IVerifiedCardView;

public class VerifiedCardPresenter implements IVerifiedCardPresenter,IVerifiedCardRequestCallBack,IAuthCodeCallback{
	private IVerifiedCardInteractor mVerifiedCardInteractor;
	private IVerifiedCardView mVerifyCardView;
	private IWelcomeInteractor mWelcomeInteractor;

	public VerifiedCardPresenter(IVerifiedCardView verifyCardView) {
		this.mVerifyCardView = verifyCardView;
		this.mVerifiedCardInteractor = new VerifiedCardInteractor();
		this.mWelcomeInteractor=new WelcomeInteractor();
	}
	@Override
	public void submit(VerifiedInfo verifiedInfo) {
        // Passes this presenter as the callback, so the interactor reports back through this
        // class's overrides.
        mVerifiedCardInteractor.submit(verifiedInfo,this);
	}
	@Override
	public void getValidCode(VerifiedInfo verifiedInfo) {
        mVerifiedCardInteractor.getValidCode(verifiedInfo, this);
	}
	@Override

	public void verifiedFormCallBack(FormValidation formValidation,
			String errorMessage) {
		mVerifyCardView.startVerifiedForm(formValidation,errorMessage);

	}

	@Override
	public void onGetAuthCodeSuccess(final Map<String,String> result) {
		// The countdown starts with the ticket value from the result map before the profile reload
		// begins; the same map supplies account_name and cert_no if that reload fails.
		mVerifyCardView.startCountDown(result.get("ticket"));
		mWelcomeInteractor.getUserInfoBean(new IWelcomeCallback()
		{
			@Override
			public void onSuccess(UserInfo userInfo)
			{
				BaseApplication.getInstance().setUserInfo(userInfo);
			}

			@Override
			public void onFail(String msg)
			{
				mVerifiedCardInteractor.getValidCodeSuccessRefreshUserState(result.get("account_name"),result.get("cert_no"));
			}
		});
	}

	@Override
	public void onGetAuthCodeFail(String resultMsg) {
		mVerifyCardView.errorTips(resultMsg);
	}
	@Override
	public void onBindingBankSuccess(Map<String,String> result) {

		// The view hears of the binding only after the profile reload finishes, on either outcome,
		// so onBindingSuccess always follows a stored-user update or the interactor's fallback.
		mWelcomeInteractor.getUserInfoBean(new IWelcomeCallback()
		{
			@Override
			public void onSuccess(UserInfo userInfo)
			{
				BaseApplication.getInstance().setUserInfo(userInfo);
				mVerifyCardView.onBindingSuccess();
			}

			@Override
			public void onFail(String msg)
			{
				mVerifiedCardInteractor.onBindingSuccessRefreshUserState();
				mVerifyCardView.onBindingSuccess();
			}
		});

	}
	@Override
	public void onBindingBankCardFail(String errorMsg) {
		mVerifyCardView.errorTips(errorMsg);

	}
	/**
	 * Countdown ticks and the timeout are passed straight to the view.
	 */
	@Override
	public void authTimeRemain(int remain) {
		mVerifyCardView.refreshCountDown(remain);
	}
	@Override
	public void onTimeOut() {
		mVerifyCardView.onTimeOut();
	}

}
