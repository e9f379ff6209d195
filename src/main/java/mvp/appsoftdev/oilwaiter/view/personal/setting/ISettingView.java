/*
 * Settings callbacks that join the base listener and update-check contracts, then add logout
 * success and failure-message outcomes.
 */
package mvp.appsoftdev.oilwaiter.view.personal.setting;

import com.common.base.IBaseListener;

import mvp.appsoftdev.oilwaiter.view.splash.IShowCheckView;

/**
 * 项目名称:oilwaiter
 */

public interface ISettingView extends IBaseListener, IShowCheckView {

    void onLogoutSuccess();

    void onLogoutFail(String msg);
}
