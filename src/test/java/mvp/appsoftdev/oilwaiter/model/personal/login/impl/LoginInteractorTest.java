/*
 * Checks login and session handling under Robolectric against the local backend that AppTest
 * supplies as backend. Interactor callbacks and the EventBus handler all append to one shared
 * list, and each test reads or removes entries in the order they were added.
 */
package mvp.appsoftdev.oilwaiter.model.personal.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.event.EReLogin;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.model.personal.login.callback.ILoginCallback;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session: a code asked for by SMS logs the user in, the session then answers USER_INFO, and
 * without it USER_INFO's 401 asks for a new login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInteractorTest extends AppTest {

    /**
     * Answers land here in arrival order; assertions remove them from the front or back, so
     * leftover entries would shift later checks.
     */
    private final List<Object> results = new ArrayList<Object>();

    /**
     * Unregisters after each test so a subscription made in one test does not collect EReLogin
     * events in a later one.
     */
    @After
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus 2 finds handlers by the method name onEvent, so this only runs after
     * register(this).
     */
    public void onEvent(EReLogin event) {
        results.add(event);
    }

    private Object userInfo() {
        new WelcomeInteractor().getUserInfoBean(new IWelcomeCallback() {
            public void onSuccess(UserInfo userInfo) {
                results.add(userInfo);
            }

            public void onFail(String errorMsg) {
                results.add(errorMsg);
            }
        });
        // An EReLogin can be added before onFail adds its message, so the wait ends only once the
        // last entry is something else. For example, [EReLogin] keeps waiting, while [EReLogin,
        // "No login or unauthorized"] returns the message and leaves the event at index 0.
        Idle.until("USER_INFO", () -> results.size() > 0 && !(results.get(results.size() - 1) instanceof EReLogin));
        return results.remove(results.size() - 1);
    }

    @Test
    public void smsCodeLogsInAndTheSessionAnswersUserInfo() {
        LocalBackend.login(backend, "13912345678");

        assertTrue(BaseApplication.getInstance().isLogin());
        UserInfo user = (UserInfo) userInfo();
        assertEquals("13912345678", user.getAccount());
        assertEquals(Integer.valueOf(2), user.getIsVerification());
    }

    @Test
    public void formChecksComeFirstAndAWrongCodeIsRefused() {
        LoginInteractor interactor = new LoginInteractor();
        ILoginCallback callback = new ILoginCallback() {
            public void loginSuccess() {
                results.add("success");
            }

            public void loginFail(String msg) {
                results.add(msg);
            }
        };
        // The two form errors are asserted without waiting, so the validation callback must run
        // before login returns. "1391234" has only 7 digits, and " " is a blank code.
        interactor.login("1391234", "123456", callback, (validation, msg) -> results.add(validation));
        interactor.login("13912345678", " ", callback, (validation, msg) -> results.add(validation));
        assertEquals(FormValidation.ERROR_MOBILE_NO_FORMAT, results.remove(0));
        assertEquals(FormValidation.VALID_CODE_IS_BLANK, results.remove(0));

        // No code was requested for this number in this test, so the backend's checkSms finds no
        // match and answers with its wrong-code message through loginFail.
        interactor.login("13912345678", "000000", callback, (validation, msg) -> results.add(validation));
        // This answer comes back over HTTP, unlike the form checks, so the test has to wait for
        // it.
        Idle.until("the login answer", () -> !results.isEmpty());
        assertEquals("验证码错误", results.remove(0));
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void withoutSessionUserInfoAsksForLogin() {
        // Without this registration, the EReLogin posted on the 401 would never reach results, and
        // the check below would fail.
        EventBus.getDefault().register(this);
        assertEquals("No login or unauthorized", userInfo());
        assertTrue(results.get(0) instanceof EReLogin);
    }
}
