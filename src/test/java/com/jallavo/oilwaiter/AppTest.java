package com.jallavo.oilwaiter;

import com.baidu.location.LocationClient;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.backend.Backend;

import org.junit.After;
import org.junit.Before;

/**
 * Where every test of the app starts: a fresh install's preferences, no user in memory, the
 * backend stand-in with the app pointed at it, and the position location() gives.
 */
public abstract class AppTest {

    /** People's Square, Shanghai: the backend's stations lie around it. */
    protected static final String PEOPLES_SQUARE = "121.4737,31.2304";

    protected Backend backend;

    /** The device's position ("lng,lat") for the tests of a class, or null for none. */
    protected String location() {
        return null;
    }

    @Before
    public void startApp() throws Exception {
        // SharePreUtil keeps the first application's preferences for the whole test run.
        BaseApplication.getInstance().getSharePreUtil().clearAllPreference();
        BaseApplication.getInstance().setUserInfo(null);
        if (location() != null) {
            System.setProperty(LocationClient.FIX_PROPERTY, location());
        }
        backend = LocalBackend.start();
    }

    @After
    public void stopApp() {
        backend.stop();
        System.clearProperty(LocationClient.FIX_PROPERTY);
    }
}
