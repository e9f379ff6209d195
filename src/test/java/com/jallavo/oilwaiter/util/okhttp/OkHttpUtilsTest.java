/*
 * Checks how OkHttpUtils and its four callback types turn the server's type/content/result
 * envelope into onSuccess and onFail calls, against a MockWebServer started before and shut down
 * after each test. answer queues one body and returns the URL, so each request takes the next
 * queued response in order. Every callback goes through note, which asserts it runs on the main
 * looper and appends to results. awaitResult then waits for and removes the oldest entry, so
 * results are read in arrival order.
 */
package com.jallavo.oilwaiter.util.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.bean.finance.SinaFundYield;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.event.EReLogin;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonListCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.PageListCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.SimpleCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The four envelope callbacks as the interactors use them, through OkHttpUtils against a local
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    private final MockWebServer server = new MockWebServer();
    /** what reached onSuccess / onFail, each noted with whether it ran on the main thread */
    private final List<Object> results = new ArrayList<Object>();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String answer(String body) {
        server.enqueue(new MockResponse().setBody(body));
        // Every call uses the same /api path, so which answer a request gets depends only on the
        // queue order.
        return server.url("/api").toString();
    }

    private void note(Object result) {
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        results.add(result);
    }

    private Object awaitResult() {
        Idle.until("a callback", () -> !results.isEmpty());
        // Removing from the front keeps first-in, first-out order when more than one result
        // arrives, as with the re-login event and its failure.
        return results.remove(0);
    }

    /**
     * Both callbacks report through note; the tests create it as an empty anonymous subclass, so
     * the type argument stays in that class's generic superclass at runtime.
     */
    class Common<T> extends CommonCallback<T> {
        public void onSuccess(T response) {
            note(response);
        }

        public void onFail(String errorMsg) {
            note("fail:" + errorMsg);
        }
    }

    @Test
    public void successResultsTakeTheShapeEachCallbackReads() {
        // The string "12" is read into an Integer and the unknown field is ignored.
        OkHttpUtils.get().url(answer("{\"type\":\"success\",\"content\":\"\",\"result\":"
                + "{\"account\":\"13800000000\",\"jindouNum\":\"12\",\"unknown\":1}}"))
                .build().execute(new Common<UserInfo>() {
                });
        UserInfo user = (UserInfo) awaitResult();
        assertEquals("13800000000", user.getAccount());
        assertEquals(Integer.valueOf(12), user.getJindouNum());

        // With a String type the callback receives the result object as its raw JSON text.
        OkHttpUtils.post().url(answer("{\"type\":\"success\",\"content\":\"\",\"result\":{\"code\":\"A1\"}}"))
                .build().execute(new Common<String>() {
                });
        assertEquals("{\"code\":\"A1\"}", awaitResult());

        // The list callback maps a result array to objects; the second element lacks
        // sevenIncomeLevel and still parses.
        OkHttpUtils.post().url(answer("{\"type\":\"success\",\"content\":\"\",\"result\":"
                + "[{\"date\":\"20160301\",\"sevenIncomeLevel\":2.8},{\"date\":\"20160302\"}]}"))
                .build().execute(new CommonListCallback<SinaFundYield>() {
                    public void onSuccess(List<SinaFundYield> response) {
                        note(response);
                    }

                    public void onFail(String errorMsg) {
                        note(errorMsg);
                    }
                });
        List<?> list = (List<?>) awaitResult();
        assertEquals(2, list.size());
        assertEquals(2.8f, ((SinaFundYield) list.get(0)).getSevenIncomeLevel(), 0.001f);

        // The page callback passes on only the content list inside result, not totalPages.
        OkHttpUtils.post().url(answer("{\"type\":\"success\",\"content\":\"\",\"result\":"
                + "{\"totalPages\":3,\"content\":[{\"date\":\"20160303\"}]}}"))
                .build().execute(new PageListCallback<SinaFundYield>() {
                    public void onSuccess(List<SinaFundYield> response) {
                        note(response);
                    }

                    public void onFail(String errorMsg) {
                        note(errorMsg);
                    }
                });
        assertEquals("20160303", ((SinaFundYield) ((List<?>) awaitResult()).get(0)).getDate());
    }

    @Test
    public void failuresReachOnFail() {
        // An error envelope passes its content to onFail.
        OkHttpUtils.post().url(answer("{\"type\":\"error\",\"content\":\"余额不足\"}"))
                .build().execute(new Common<UserInfo>() {
                });
        assertEquals("fail:余额不足", awaitResult());

        // A body with no type falls back to the generic failure text.
        OkHttpUtils.post().url(answer("{\"content\":\"\"}")).build().execute(new Common<UserInfo>() {
        });
        assertEquals("fail:访问失败", awaitResult());

        // A success envelope whose result is an empty string cannot become a UserInfo and fails.
        OkHttpUtils.post().url(answer("{\"type\":\"success\",\"content\":\"\",\"result\":\"\"}"))
                .build().execute(new Common<UserInfo>() {
                });
        assertEquals("fail:访问失败", awaitResult());

        // A body that is not JSON fails even for SimpleCallback.
        OkHttpUtils.post().url(answer("<html>502</html>")).build().execute(new SimpleCallback<String>() {
            public void onSuccess(String response) {
                note(response);
            }

            public void onFail(String errorMsg) {
                note("fail:" + errorMsg);
            }
        });
        assertEquals("fail:访问失败", awaitResult());
    }

    /**
     * EventBus calls this by its onEvent name while the test is registered; it adds to results
     * without note's thread check.
     */
    public void onEvent(EReLogin event) {
        results.add(event);
    }

    @Test
    public void unauthorizedAnswerPostsReLogin() {
        EventBus.getDefault().register(this);
        try {
            OkHttpUtils.get().url(answer("{\"type\":\"error\",\"content\":\"No login or unauthorized\","
                    + "\"errorCode\":\"401\"}")).build().execute(new Common<UserInfo>() {
            });
            // The 401 error code posts EReLogin before onFail runs, so the event comes first in
            // results.
            assertTrue(awaitResult() instanceof EReLogin);
            assertEquals("fail:No login or unauthorized", awaitResult());
        } finally {
            // Unregistering in finally keeps this instance from receiving events after the test,
            // even when an assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void sessionCookieIsSentBackAndNullParamsGoAsEmpty() throws Exception {
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "JSESSIONID=s1; Path=/")
                .setBody("{\"type\":\"success\",\"content\":\"\",\"result\":\"\"}"));
        // A null parameter is sent as an empty value, not left out.
        OkHttpUtils.post().url(server.url("/login").toString()).addParams("username", "13800000000")
                .addParams("email", null).build().execute(new SimpleCallback<String>() {
                    public void onSuccess(String response) {
                        note(response);
                    }

                    public void onFail(String errorMsg) {
                        note(errorMsg);
                    }
                });
        assertEquals("", awaitResult());
        RecordedRequest login = server.takeRequest();
        assertEquals("username=13800000000&email=", login.getBody().readUtf8());
        // The login itself carries no cookie, so the one on the next request can only come from
        // its Set-Cookie.
        assertNull(login.getHeader("Cookie"));

        OkHttpUtils.get().url(answer("{\"type\":\"success\",\"content\":\"\",\"result\":{}}"))
                .build().execute(new Common<UserInfo>() {
                });
        awaitResult();
        // The next request sends back the session cookie the login response set.
        assertEquals("JSESSIONID=s1", server.takeRequest().getHeader("Cookie"));
    }
}
