/*
 * Each test's setup calls start, which first clears leftover snackbars. login then drives
 * LoginInteractor and WelcomeInteractor one step at a time, waiting through Idle.until after each
 * step so its answer is handled before the next step begins.
 */
package com.jallavo.oilwaiter;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.backend.Backend;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.constant.Api;

import java.io.IOException;
import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.ILoginCallback;
import mvp.appsoftdev.oilwaiter.model.personal.login.impl.LoginInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;

/**
 * Starts the backend stand-in, points the app's addresses and public key at it, and logs users in
 * the way the app does.
 */
public final class LocalBackend {

    private LocalBackend() {
    }

    public static Backend start() throws IOException {
        // Cleared first because start runs in each test's setup, and a snackbar from an earlier
        // test would hold back new ones.
        Screens.forgetSnackbars();
        Backend backend = Backend.start();
        Api.setBASEPATH(backend.url());
        // Both addresses derive from the new server's url, so each test's requests reach its own
        // server.
        Api.UPDATE = backend.url() + "/app/version/oilwaiter/android/";
        Api.PUBLIC_KEY = backend.publicKey();
        return backend;
    }

    /**
     * Asks for an SMS code for mobile, logs in with the code the server keeps and keeps the
     * user's info, as the login screen does.
     */
    public static void login(Backend backend, String mobile) {
        // Slot 0 marks the code request as done and slot 1 the login; an array is used because the
        // anonymous callbacks cannot assign captured locals.
        final boolean[] done = new boolean[2];
        LoginInteractor interactor = new LoginInteractor();
        interactor.getAuthCode(mobile, 1, new IAuthCodeCallback() {
            public void onGetAuthCodeSuccess(Map<String, String> data) {
                done[0] = true;
            }

            public void authTimeRemain(int time) {
            }

            public void onTimeOut() {
            }

            public void onGetAuthCodeFail(String msg) {
                // Any failure, here or in validation, throws an AssertionError and fails the test.
                throw new AssertionError(msg);
            }
        }, (validation, msg) -> {
            throw new AssertionError(msg);
        });
        Idle.until("an SMS code", () -> done[0]);
        // The code is read from the server, so the earlier wait must finish first.
        interactor.login(mobile, backend.smsCode(mobile), new ILoginCallback() {
            public void loginSuccess() {
                done[1] = true;
            }

            public void loginFail(String msg) {
                throw new AssertionError(msg);
            }
        }, (validation, msg) -> {
            throw new AssertionError(msg);
        });
        Idle.until("the login", () -> done[1]);
        // Cleared so that the wait below ends only when freshly loaded info is set.
        BaseApplication.getInstance().setUserInfo(null);
        new WelcomeInteractor().getUserInfoBean(new IWelcomeCallback() {
            public void onSuccess(UserInfo userInfo) {
                BaseApplication.getInstance().setUserInfo(userInfo);
            }

            public void onFail(String msg) {
                throw new AssertionError(msg);
            }
        });
        Idle.until("the user info", () -> BaseApplication.getInstance().getUserInfo() != null);
    }
}
