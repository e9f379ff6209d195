package com.jallavo.oilwaiter.util.okhttp;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.util.okhttp.builder.GetBuilder;
import com.jallavo.oilwaiter.util.okhttp.builder.PostFormBuilder;
import com.jallavo.oilwaiter.util.okhttp.cookie.PersistentCookieJar;

import okhttp3.OkHttpClient;

/**
 * Entry to the HTTP layer: get() and post() start a request; all requests share one client,
 * made on first use, whose cookies persist.
 */
public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .cookieJar(new PersistentCookieJar(BaseApplication.getInstance()))
                    .build();
        }
        return mOkHttpClient;
    }
}
