/*
 * Drives the change-mobile-number screen: it requests auth codes through the login interactor and
 * submits the change through the profile interactor, relaying each outcome to the view. The
 * presenter is itself the auth-code and form-validation callback, so code results, countdown
 * ticks, timeouts and format errors reach the view through its own methods. A reported success is
 * shown directly unless the bindedSinaMobile flag is set; in that case a second request through
 * changeSinaMobile decides what the view gets.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.profile.impl;

import com.jallavo.oilwaiter.bean.FormValidation;

import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.ILoginInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.impl.LoginInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.profile.IProfileInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.IChangeMobileNoCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.impl.ProfileInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.profile.IChangeMobileNoPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.profile.IChangeMobileNoView;

public class ChangeMobileNoPresenter implements IChangeMobileNoPresenter, IAuthCodeCallback, IFormValidateCallback {
    private IChangeMobileNoView mChangeMobileNoView;
    private IProfileInteractor mProfileInteractor;
    private ILoginInteractor mLoginInteractor;
    private IWelcomeInteractor mWelcomeInteractor;


    public ChangeMobileNoPresenter(IChangeMobileNoView changeMobileNoView) {
        this.mChangeMobileNoView = changeMobileNoView;
        this.mProfileInteractor = new ProfileInteractor();
        this.mLoginInteractor = new LoginInteractor();
        this.mWelcomeInteractor = new WelcomeInteractor();
    }

    @Override
    public void getAuthCode(String mobileNo) {
        // Passes this presenter twice, as the auth-code callback and as the form-validation
        // callback; the fixed argument 2 is forwarded as is.
        mLoginInteractor.getAuthCode(mobileNo, 2, this, this);
    }

    @Override
    public void changeMobileNo(final String mobileNo, String authCode) {
        mProfileInteractor.changeMobileNo(mobileNo, authCode, new IChangeMobileNoCallback() {
            @Override
            public void changeSuccess(boolean bindedSinaMobile, final String mobile) {
                // With bindedSinaMobile set, success is not reported yet: a second request fetches
                // a result string that goes to gotoSinaChangePage with the number the user
                // entered, not the mobile from this callback.
                if (bindedSinaMobile) {
                    mProfileInteractor.changeSinaMobile(new ICommonRequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            mChangeMobileNoView.gotoSinaChangePage(result, mobileNo);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            mChangeMobileNoView.changeFail(errMsg);
                        }
                    });
                } else {
                    mChangeMobileNoView.changeSuccess(mobile);
                }
            }

            @Override
            public void changeFail(String errMsg) {
                mChangeMobileNoView.changeFail(errMsg);
            }
        }, this);
    }

    @Override
    public void errorFormat(FormValidation type, String msg) {
        mChangeMobileNoView.errorFormat(type, msg);
    }

    @Override
    public void onGetAuthCodeSuccess(Map<String, String> map) {
        // The returned map is not used; success only starts the view's countdown.
        mChangeMobileNoView.startCountDown();
    }

    @Override
    public void onGetAuthCodeFail(String msg) {
        mChangeMobileNoView.onGetCodeFail(msg);
    }

    @Override
    public void authTimeRemain(int remain) {
        mChangeMobileNoView.refreshCountDown(remain);
    }

    @Override
    public void onTimeOut() {
        mChangeMobileNoView.onTimeOut();
    }
}
