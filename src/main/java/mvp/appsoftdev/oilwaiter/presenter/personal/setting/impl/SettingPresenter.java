/*
 * Handles logout and update checks for the settings screen. The presenter is its own logout
 * callback, so logout results come back through logoutSuccess and logoutFail. The update check
 * uses an anonymous callback that passes the CheckBean to needUpdate. Both interactors are created
 * in the constructor.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.setting.impl;

import com.jallavo.oilwaiter.bean.CheckBean;

import mvp.appsoftdev.oilwaiter.model.personal.setting.ISettingInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.setting.callback.ILogoutCallback;
import mvp.appsoftdev.oilwaiter.model.personal.setting.impl.SettingInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.ICheckInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.ICheckCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.CheckInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.setting.ISettingPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.setting.ISettingView;

public class SettingPresenter implements ISettingPresenter, ILogoutCallback {
    private ISettingView mSettingView;
    private ISettingInteractor mSettingInteractor;
    private ICheckInteractor mCheckInteractor;

    public SettingPresenter(ISettingView settingView) {
        this.mSettingView = settingView;
        this.mSettingInteractor = new SettingInteractor();
        this.mCheckInteractor = new CheckInteractor();
    }

    @Override
    public void logout() {
        // Passes this as the ILogoutCallback, so the outcome arrives in logoutSuccess or
        // logoutFail below.
        mSettingInteractor.logout(this);
    }

    @Override
    public void checkUpdate(String checkUrl) {
        // checkUrl is forwarded unchanged, and on success the whole CheckBean goes to needUpdate
        // with no version comparison in this class.
        mCheckInteractor.getCheckMsg(checkUrl, new ICheckCallback() {
            @Override
            public void onSuccess(CheckBean checkBean) {
                mSettingView.needUpdate(checkBean);
            }

            @Override
            public void onFail(String msg) {
                mSettingView.onLogoutFail(msg);
            }
        });
    }

    @Override
    public void logoutSuccess() {
        mSettingView.onLogoutSuccess();
    }

    @Override
    public void logoutFail(String msg) {
        mSettingView.onLogoutFail(msg);
    }
}
