/*
 * Tests cover logging in, settings and updates, logging out, the profile and its head picture,
 * changing the mobile number, feedback and the verified information. Most tests log in directly
 * with LocalBackend.login, while the login test goes through the screens. serverUserInfo() asks
 * the server for USER_INFO through WelcomeInteractor, so a test can check what the server stored
 * rather than the app's cached user. The last test replaces the backend to show a lost session
 * sending the user to login.
 */
package com.jallavo.oilwaiter.activity.personal;

import static com.jallavo.oilwaiter.activity.oil.BuyFuelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.activity.HomeActivity;
import com.jallavo.oilwaiter.activity.oil.OilOrderListActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.service.DownLoadService;
import com.widget.lib.upload.pic.crop.Crop;
import com.widget.lib.upload.pic.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;

/**
 * The account: logging in, the personal center, settings and updates, the profile and its head
 * picture, the mobile number, feedback, the verified information.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /** USER_INFO as the server now answers it, or null after a refusal. */
    private static UserInfo serverUserInfo() {
        // info stays null after a refusal, so a separate flag marks that an answer came.
        UserInfo[] info = new UserInfo[1];
        boolean[] done = new boolean[1];
        new WelcomeInteractor().getUserInfoBean(new IWelcomeCallback() {
            public void onSuccess(UserInfo userInfo) {
                info[0] = userInfo;
                done[0] = true;
            }

            public void onFail(String msg) {
                done[0] = true;
            }
        });
        // Blocks until either callback has run.
        Idle.until("USER_INFO", () -> done[0]);
        return info[0];
    }

    @Test
    public void loginChecksTheNumberAndCodeThenContinuesToTheScreenThatAskedForIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rbtn_personal_center).performClick();
        // The personal center's views exist only after its tab has loaded.
        Idle.until("the tab", () -> home.findViewById(R.id.history) != null);
        // Logged out, the tab shows the login entry.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rv_login).getVisibility());
        // History needs a login, so the login screen opens first.
        home.findViewById(R.id.history).performClick();
        LoginActivity login = Screens.next(home, LoginActivity.class);

        EditText mobile = (EditText) login.findViewById(R.id.mobile_no);
        login.findViewById(R.id.btn_validate).performClick();
        assertEquals(login.getString(R.string.tt_phone_is_blank), Screens.snackbar(login));
        // Seven digits fail the number's format.
        mobile.setText("1380000");
        login.findViewById(R.id.btn_validate).performClick();
        assertEquals(login.getString(R.string.mobile_no_format_error), Screens.snackbar(login));
        mobile.setText("13800000001");
        login.findViewById(R.id.btn_validate).performClick();
        // A valid number sends a code, the countdown starts at 59 s and the send button hides.
        Idle.until("the countdown", () -> text(login, R.id.btn_countdown).equals("59 s"));
        assertEquals(View.GONE, login.findViewById(R.id.btn_validate).getVisibility());

        ((EditText) login.findViewById(R.id.auth_code)).setText("000000".equals(backend.smsCode("13800000001")) ? "111111" : "000000");
        login.findViewById(R.id.btn_submit).performClick();
        Idle.until("the refusal", () -> "验证码错误".equals(Screens.snackbar(login)));
        ((EditText) login.findViewById(R.id.auth_code)).setText(backend.smsCode("13800000001"));
        login.findViewById(R.id.btn_submit).performClick();
        Idle.until("the login", login::isFinishing);
        // After logging in, the screen that asked for login, the order list, is started.
        assertEquals(OilOrderListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The home tab updates to the logged-in account: nickname 老王 and 120 beans.
        Idle.until("the personal center", () -> "老王".equals(text(home, R.id.tv_nickname)));
        assertEquals("120", text(home, R.id.tv_bean_num));
    }

    @Test
    public void settingsLogOutEverywhereOpenPagesAndOfferANewerVersion() {
        LocalBackend.login(backend, "13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(text(settings, R.id.tv_app_version).contains(BaseApplication.getInstance().getVersionName()));
        settings.findViewById(R.id.about_us).performClick();
        assertEquals(Api.ABOUT_US, Screens.next(settings, BrowserActivity.class).getIntent().getStringExtra("url"));
        settings.findViewById(R.id.service_hotline).performClick();
        Screens.confirm();
        // The hotline dialog's confirmation starts a phone call intent.
        assertEquals(Intent.ACTION_CALL, shadowOf(settings).getNextStartedActivity().getAction());

        settings.findViewById(R.id.check_update).performClick();
        Idle.until("the answer", () -> "当前为最新版本！".equals(Screens.snackbar(settings)));
        // Makes the backend offer a newer release, 2, whose download file name carries that
        // number.
        backend.release(2, "修复问题");
        settings.findViewById(R.id.check_update).performClick();
        Idle.until("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.confirm();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // Accepting the update starts DownLoadService with the new package's URL.
        assertTrue(download.getStringExtra("downUrl").endsWith("oilwaiter-2.apk"));

        settings.findViewById(R.id.log_out).performClick();
        Screens.confirm();
        Idle.until("the logout", settings::isFinishing);
        assertFalse(BaseApplication.getInstance().isLogin());
        assertNull(BaseApplication.getInstance().getUserInfo());
        // Logging out clears the app's user and ends the server session too, so USER_INFO is
        // refused.
        assertNull(serverUserInfo());
    }

    @Test
    public void aFailedLogOutClosesItsProgressAndKeepsTheUser() {
        LocalBackend.login(backend, "13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With the backend stopped, the logout request fails.
        backend.stop();
        settings.findViewById(R.id.log_out).performClick();
        Screens.confirm();
        Idle.until("the failure", () -> "访问失败".equals(Screens.snackbar(settings)));
        // The progress dialog is closed even after a failure, and the user stays logged in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void theProfileChecksItsFieldsAndSavesANewHeadPicture() throws Exception {
        LocalBackend.login(backend, "13800000001");
        ActivityController<ProfileAcitivty> controller = Robolectric.buildActivity(ProfileAcitivty.class).setup();
        ProfileAcitivty profile = controller.get();
        EditText nickname = (EditText) profile.findViewById(R.id.edit_text_nickname);
        EditText email = (EditText) profile.findViewById(R.id.edit_text_email);
        // The form starts from the logged-in user's nickname.
        assertEquals("老王", nickname.getText().toString());
        email.setText("wang@");
        profile.findViewById(R.id.btn_submit).performClick();
        // An address with nothing after @ is refused.
        assertEquals(profile.getString(R.string.email_format_error), Screens.snackbar(profile));
        email.setText("wang@example.org");
        nickname.setText("");
        profile.findViewById(R.id.btn_submit).performClick();
        assertEquals(profile.getString(R.string.nickname_null_error), Screens.snackbar(profile));

        // A small PNG in the cache directory serves as the picture the user picks.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Crop.pickImage(profile);
        // Crop.pickImage starts a picker, and the test answers it with the file's URI.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), ProfileAcitivty.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // The profile then starts CropImageActivity. The test builds it from that intent and hands
        // its result back to the profile.
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        nickname.setText("王师傅");
        profile.findViewById(R.id.btn_submit).performClick();
        Idle.until("the save", () -> profile.getString(R.string.submit_profile_success).equals(Screens.snackbar(profile)));
        // The server stores the new nickname, the email, and the path returned for the uploaded
        // picture.
        UserInfo saved = serverUserInfo();
        assertEquals("王师傅", saved.getNickName());
        assertEquals("wang@example.org", saved.getEmail());
        assertEquals("/upload/1.jpg", saved.getHeadpicPath());
    }

    @Test
    public void aNewMobileNumberNeedsItsCodeAndAPaymentAccountChangesToo() {
        LocalBackend.login(backend, "13800000001");
        ChangeMobileNoActivity change = Robolectric.buildActivity(ChangeMobileNoActivity.class).setup().get();
        EditText mobile = (EditText) change.findViewById(R.id.edit_text_mobile_no);
        // The number field starts with the current account.
        assertEquals("13800000001", mobile.getText().toString());
        mobile.setText("13911112222");
        change.findViewById(R.id.btn_submit).performClick();
        // A new number without a code is refused.
        assertEquals(change.getString(R.string.tt_valid_code_is_blank), Screens.snackbar(change));
        change.findViewById(R.id.btn_validate).performClick();
        // The backend records the code it sends, so the test can read it back.
        Idle.until("the code", () -> backend.smsCode("13911112222") != null);
        ((EditText) change.findViewById(R.id.auth_code)).setText(backend.smsCode("13911112222"));
        change.findViewById(R.id.btn_submit).performClick();
        // The number change goes through the provider's page, started as the next activity.
        Idle.until("the provider's page", () -> shadowOf(change).peekNextStartedActivity() != null);
        Intent pageIntent = shadowOf(change).getNextStartedActivity();
        ActivityController<SinaMobileChangeActivity> pageController = Robolectric.buildActivity(SinaMobileChangeActivity.class, pageIntent).setup();
        SinaMobileChangeActivity page = pageController.get();
        WebView web = (WebView) page.findViewById(R.id.webView1);
        // A navigation to the return URL stands for the provider finishing. The page's web client
        // catches it and the page finishes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Api.RETURN_URL + "/?done");
        assertTrue(page.isFinishing());
        pageController.destroy();
        // Destroying the page also destroys its web view.
        assertTrue(shadowOf(web).wasDestroyCalled());
        // The page's result is fed back to the change screen, which finishes and updates both the
        // cached and the server account.
        shadowOf(change).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(change.isFinishing());
        assertEquals("13911112222", BaseApplication.getInstance().getUserInfo().getAccount());
        assertEquals("13911112222", serverUserInfo().getAccount());
    }

    @Test
    public void feedbackNeedsATextAndIsConfirmed() {
        LocalBackend.login(backend, "13800000001");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_submit).performClick();
        // An empty feedback is refused.
        assertEquals(feedback.getString(R.string.feedback_no_content), Screens.snackbar(feedback));
        ((EditText) feedback.findViewById(R.id.edittext_feedback_content)).setText("希望增加更多油站");
        feedback.findViewById(R.id.btn_submit).performClick();
        // A sent feedback is confirmed with a dialog.
        Idle.until("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVerifiedUserSeesTheVerifiedDetailsAndADeadSessionLeadsToLogin() {
        LocalBackend.login(backend, "13800000001");
        VerifyInfoActivity verified = Robolectric.buildActivity(VerifyInfoActivity.class).setup().get();
        // A verified account shows its real name.
        assertEquals("王小明", text(verified, R.id.tv_real_name));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Replacing the backend with a fresh one leaves home holding a session that the new
        // backend does not know.
        backend.stop();
        try {
            // The field is reassigned so later uses reach the running backend. A failure to start
            // fails the test.
            backend = LocalBackend.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        home.findViewById(R.id.rbtn_personal_center).performClick();
        Idle.until("the tab", () -> home.findViewById(R.id.history) != null);
        home.findViewById(R.id.history).performClick();
        // History opens the order list, whose load runs into the dead session.
        Screens.next(home, OilOrderListActivity.class);
        Idle.until("the login screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        // After that failure, home starts the login screen.
        Screens.next(home, LoginActivity.class);
    }
}
