/*
 * Reloads the current user's info through the welcome interactor and hands it to the
 * personal-center view: the UserInfo goes to refreshView, or the failure description goes to
 * getUserInfoFail. Each refreshUserInfo call issues a new request with a fresh anonymous callback,
 * and nothing is cached in the presenter.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.profile.impl;

import com.jallavo.oilwaiter.bean.personal.UserInfo;

import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.profile.IPersonalCenterPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.IPersonalView;

public class PersonalCenterPresenter implements IPersonalCenterPresenter {
    private IPersonalView mPersonalView;
    private IWelcomeInteractor mWelcomeInteractor;

    /**
     * The interactor is built here rather than injected, so the view is the only dependency a
     * caller supplies.
     */
    public PersonalCenterPresenter(IPersonalView personalView) {
        this.mPersonalView = personalView;
        this.mWelcomeInteractor = new WelcomeInteractor();
    }

    @Override
    public void refreshUserInfo() {
        mWelcomeInteractor.getUserInfoBean(new IWelcomeCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                mPersonalView.refreshView(userInfo);
            }

            @Override
            public void onFail(String description) {
                mPersonalView.getUserInfoFail(description);
            }
        });
    }
}
