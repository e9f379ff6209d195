/*
 * Drives the splash screen. It starts a user-info request and separately schedules a move to home
 * after a fixed delay.
 */
package mvp.appsoftdev.oilwaiter.presenter.splash.impl;

import android.os.Handler;

import com.jallavo.oilwaiter.bean.personal.UserInfo;

import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.splash.IWelcomePresenter;
import mvp.appsoftdev.oilwaiter.view.splash.IWelcomeView;

public class WelcomePresenter implements IWelcomePresenter {
    private IWelcomeView mWelcomeView;
    /**
     * The delay is in milliseconds, so the welcome screen stays up for 3 seconds.
     */
    private final int DELAY_TIME = 3000;
    private IWelcomeInteractor mWelcomeInteractor;

    public WelcomePresenter(IWelcomeView welcomeView) {
        this.mWelcomeView = welcomeView;
        this.mWelcomeInteractor = new WelcomeInteractor();
    }

    @Override
    public void initUserInfo() {
        // The success or failure callback is passed to the view. Navigation below does not wait
        // for it, so it may arrive before or after toHome.
        mWelcomeInteractor.getUserInfoBean(new IWelcomeCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                mWelcomeView.getUserInfoSuccess(userInfo);
            }

            @Override
            public void onFail(String msg) {
                mWelcomeView.getUserInfoFail(msg);
            }
        });

        //为了显示欢迎页作的延时操作
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //跳转到主页
                mWelcomeView.toHome();
                //finish欢迎页
                mWelcomeView.finish();
            }
        }, DELAY_TIME);
    }
}
