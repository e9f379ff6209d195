/*
 * Drives the launcher through the splash with one helper that asserts the welcome screen finishes,
 * and checks both routes out of it: the guide and then Home on the first start, Home straight away
 * on a later one. A second test signs in, clears the in-memory user and lets the splash restore
 * it. It then restarts the backend and checks that the splash logs the user out while keeping the
 * user info.
 */
package com.jallavo.oilwaiter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.fragment.oil.OilFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: splash, the guide on the first start only, Home with its three tabs; the splash
 * revalidates a stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTest {

    private WelcomeActivity splash() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.passSplash();
        assertTrue(welcome.isFinishing());
        return welcome;
    }

    @Test
    public void firstStartShowsTheGuideThenHomeAndTheNextStartSkipsIt() {
        GuideActivity guide = Screens.next(splash(), GuideActivity.class);
        guide.findViewById(R.id.rv_start).performClick();
        assertTrue(guide.isFinishing());
        HomeActivity home = Screens.next(guide, HomeActivity.class);
        assertEquals("加油", ((RadioButton) home.findViewById(R.id.rbtn_oil)).getText());
        assertEquals("理财", ((RadioButton) home.findViewById(R.id.rbtn_finance)).getText());
        assertEquals("我的", ((RadioButton) home.findViewById(R.id.rbtn_personal_center)).getText());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_view) instanceof OilFragment);

        // A second splash in the same test goes straight to Home, so having seen the guide is
        // remembered beyond the first run.
        Screens.next(splash(), HomeActivity.class);
    }

    @Test
    public void storedSessionComesBackAndADeadOneLogsOut() throws Exception {
        LocalBackend.login(backend, "13912345678");
        // Clearing only the in-memory user leaves the stored session in place, so the user can
        // come back only through the splash's revalidation.
        BaseApplication.getInstance().setUserInfo(null);
        splash();
        Idle.until("USER_INFO", () -> BaseApplication.getInstance().getUserInfo() != null);
        assertEquals("13912345678", BaseApplication.getInstance().getUserInfo().getAccount());
        assertTrue(BaseApplication.getInstance().isLogin());

        backend.stop();
        // The test relies on the restarted backend no longer accepting the stored session; a fresh
        // splash then logs out but, as asserted, keeps the user info.
        backend = LocalBackend.start();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Idle.until("the 401", () -> !BaseApplication.getInstance().isLogin());
        assertNotNull(BaseApplication.getInstance().getUserInfo());
        assertFalse(BaseApplication.getInstance().isLogin());
    }
}
