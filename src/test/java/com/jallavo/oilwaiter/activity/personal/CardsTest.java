/*
 * Runs the card and pay-password flows under Robolectric against the local backend: filling the
 * bind-card form, the new-user verification step, linking an account the provider already knows,
 * and changing the bound card or the pay password. filledForm walks the form through every refusal
 * in its validation order and ends with a submit that passes the local checks. The ID number it is
 * given decides which path the backend then takes. The pick, set and menu helpers reach the
 * sheets, fields and popup menu the screens build, the last by reflection.
 */
package com.jallavo.oilwaiter.activity.personal;

import static com.jallavo.oilwaiter.activity.oil.BuyFuelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.common.widget.ProgressDialog;
import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Real name and bank card, linking a payment account the provider already has, the bound card
 * and the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends AppTest {

    /** Home's list needs a position: without one, its failure's snackbar would hold the queue. */
    @Override
    protected String location() {
        return PEOPLES_SQUARE;
    }

    /** Picks the entry at position in the sheet the form shows now. */
    private static void pick(BindCardAcitivty form, int position) {
        // The sheet on screen is taken to be the last child of rl_contailer; performItemClick is
        // given no view, only the position and an id equal to it.
        ViewGroup sheets = (ViewGroup) form.findViewById(R.id.rl_contailer);
        ((AdapterView<?>) sheets.getChildAt(sheets.getChildCount() - 1)).performItemClick(null, position, position);
    }

    private static void set(BindCardAcitivty form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /**
     * Checking the exact string resource pins both that the form refused and which of its checks
     * failed first.
     */
    private static void submitRefusedWith(BindCardAcitivty form, int message) {
        form.findViewById(R.id.mrl_submit).performClick();
        assertEquals(form.getString(message), Screens.snackbar(form));
    }

    private static PopupMenu menu(BoundCardsActivity card) throws Exception {
        // mPopupMenu is private, so it is read by reflection; the tests then hold the same menu
        // instance the screen shows, which lets them check item visibility and perform its
        // actions.
        java.lang.reflect.Field field = BoundCardsActivity.class.getDeclaredField("mPopupMenu");
        field.setAccessible(true);
        return (PopupMenu) field.get(card);
    }

    private static BindCardAcitivty filledForm(BindCardAcitivty form, String id) {
        // The refusals come in a fixed order (name, ID, bank, bank place, card, phone) and each
        // field is filled only after its own refusal, so reordering the form's checks breaks this
        // helper.
        submitRefusedWith(form, R.string.tt_cardholder_is_blank);
        set(form, R.id.met_name, "张三");
        submitRefusedWith(form, R.string.tt_id_card_is_blank);
        set(form, R.id.met_id_card, id);
        submitRefusedWith(form, R.string.tt_bank_is_blank);
        form.findViewById(R.id.met_bank_account_create).performClick();
        // Position 0 of the bank sheet is the Industrial and Commercial Bank of China.
        pick(form, 0);
        assertEquals("中国工商银行", text(form, R.id.met_bank_account_create));
        submitRefusedWith(form, R.string.tt_bank_of_place_is_blank);
        // a tap before the area data is kept only loads it; the next opens it
        form.findViewById(R.id.met_bank_city_province).performClick();
        // Waits a fixed 300 ms of wall time, since nothing on screen marks the moment the area
        // data has been kept.
        long loaded = System.currentTimeMillis() + 300;
        Idle.until("the area data", () -> System.currentTimeMillis() > loaded);
        ViewGroup sheets = (ViewGroup) form.findViewById(R.id.rl_contailer);
        // If the first tap already opened the sheet, a second tap is skipped; otherwise that tap
        // only loaded the data and this one opens it.
        if (!(sheets.getChildAt(sheets.getChildCount() - 1) instanceof AdapterView)) {
            form.findViewById(R.id.met_bank_city_province).performClick();
        }
        // The first pick chooses the province and the second the city in the sheet that follows,
        // giving 江苏省/苏州市.
        pick(form, 1);
        pick(form, 1);
        assertEquals("江苏省/苏州市", text(form, R.id.met_bank_city_province));
        // No area-download progress dialog may still be showing after the picks.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the area download's spinner", shown instanceof ProgressDialog && shown.isShowing());
        }
        submitRefusedWith(form, R.string.tt_bank_card_is_blank);
        set(form, R.id.met_bank_card, "6222020200998877");
        // The card field groups digits in fours and appends a space after each group: 16 digits
        // give four groups and a trailing space.
        assertEquals("6222 0202 0099 8877 ", text(form, R.id.met_bank_card));
        submitRefusedWith(form, R.string.tt_phone_is_blank);
        set(form, R.id.met_phone, "13912345678");
        // This submit passes every local check; what follows depends on the ID and is left to the
        // caller.
        form.findViewById(R.id.mrl_submit).performClick();
        return form;
    }

    @Test
    public void withoutTheServerTheAreasComeFromTheBundledList() {
        LocalBackend.login(backend, "13912345678");
        BindCardAcitivty form = Robolectric.buildActivity(BindCardAcitivty.class).setup().get();
        // Stopping the backend after the form is built makes the area request fail, so the areas
        // must come from the list bundled with the app.
        backend.stop();
        form.findViewById(R.id.met_bank_city_province).performClick();
        // The first tap shows a dialog while the areas load; once it has closed, a second tap
        // opens the sheet.
        Idle.until("the bundled areas", () -> !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.met_bank_city_province).performClick();
        pick(form, 1);
        pick(form, 1);
        // The bundled list gives the same province and city at the same positions as the server's.
        assertEquals("江苏省/苏州市", text(form, R.id.met_bank_city_province));
    }

    @Test
    public void aNewUserIsVerifiedAndBindsACardThenGoesOnToThePayPassword() throws Exception {
        LocalBackend.login(backend, "13912345678");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rbtn_personal_center).performClick();
        // The wait covers the personal tab until its bank_card view exists.
        Idle.until("the tab", () -> home.findViewById(R.id.bank_card) != null);
        home.findViewById(R.id.bank_card).performClick();
        // Accepts the prompt the bank_card tap shows before the form opens.
        Screens.confirm();
        // The provider does not know this ID, so the submit leads to the verification step.
        BindCardAcitivty form = filledForm(Screens.next(home, BindCardAcitivty.class), "110101199003070011");
        Idle.until("step 2", () -> shadowOf(form).peekNextStartedActivity() != null);
        VerifiedCardActivity step2 = Screens.next(form, VerifiedCardActivity.class);
        // The step carries over the cardholder name entered on the form.
        assertEquals("张三", text(step2, R.id.uni_holding_corporation));
        step2.findViewById(R.id.mrl_submit).performClick();
        // Without a code the submit is refused with no server call.
        assertEquals(step2.getString(R.string.tt_valid_code_is_blank), Screens.snackbar(step2));
        step2.findViewById(R.id.btn_validate).performClick();
        // Waits both for the backend to hold a code for the phone and for the code button to be
        // disabled, so the request's reply has been handled before the code is typed.
        Idle.until("the provider's code and its ticket", () -> backend.smsCode("13912345678") != null
                && !step2.findViewById(R.id.btn_validate).isEnabled());
        ((EditText) step2.findViewById(R.id.met_auth_code)).setText(backend.smsCode("13912345678"));
        step2.findViewById(R.id.mrl_submit).performClick();
        Idle.until("the binding", step2::isFinishing);
        // A successful binding stores the bind flag and the real name in the user info.
        assertEquals(1, (int) BaseApplication.getInstance().getUserInfo().getIsBindcard());
        assertEquals("张三", BaseApplication.getInstance().getUserInfo().getRealName());
        // the card screen it was opened for needs a pay password first
        SinaPasswordActivity password = Screens.next(step2, SinaPasswordActivity.class);
        // The card screen is opened before the provider's page returns, so the check below sees
        // how an open screen reacts to the password being set.
        BoundCardsActivity open = Robolectric.buildActivity(BoundCardsActivity.class).setup().get();
        Idle.until("the provider's page", () -> shadowOf((WebView) password.findViewById(R.id.webView1)).getLastLoadedUrl() != null);
        WebView web = (WebView) password.findViewById(R.id.webView1);
        // A URL under Api.RETURN_URL is what ends the password page: given it, the web client
        // finishes the activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Api.RETURN_URL + "/?done");
        assertTrue(password.isFinishing());
        // The open card screen now offers changing the password.
        assertTrue(menu(open).getMenu().findItem(R.id.change_transaction_password).isVisible());
        // The password screen then starts the card screen it was opened for.
        Screens.next(password, BoundCardsActivity.class);
    }

    @Test
    public void anIdTheProviderKnowsIsLinkedWithItsCode() {
        LocalBackend.login(backend, "13912345678");
        // The provider already has an account for this ID, so the submit leads to a confirmation
        // dialog instead of step 2.
        BindCardAcitivty form = filledForm(Robolectric.buildActivity(BindCardAcitivty.class).setup().get(), "320102198805051234");
        Idle.until("the dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive) != null);
        Screens.confirm();
        Idle.until("the account", () -> shadowOf(form).peekNextStartedActivity() != null);
        CorrelateAccountActivity link = Screens.next(form, CorrelateAccountActivity.class);
        // The linking screen shows the existing account's holder name.
        assertEquals("李小红", text(link, R.id.uni_name));
        link.findViewById(R.id.btn_validate).performClick();
        // The code goes to the existing account's phone, 13700000002, not to the logged-in number.
        Idle.until("the code", () -> backend.smsCode("13700000002") != null);
        ((EditText) link.findViewById(R.id.met_auth_code)).setText(backend.smsCode("13700000002"));
        link.findViewById(R.id.mrl_submit).performClick();
        Idle.until("the link", link::isFinishing);
        BoundCardsActivity card = Robolectric.buildActivity(BoundCardsActivity.class).setup().get();
        // After linking, the card screen shows the existing account's bank and card tail.
        Idle.until("the card", () -> text(card, R.id.tv_bank_card_no).equals("中国建设银行 尾号5678"));
    }

    @Test
    public void theBoundCardChangesOnlyWithAZeroBalanceAndThePasswordChanges() throws Exception {
        // This account already has a bound card and a pay password.
        LocalBackend.login(backend, "13800000001");
        BoundCardsActivity card = Robolectric.buildActivity(BoundCardsActivity.class).setup().get();
        Idle.until("the card", () -> text(card, R.id.tv_bank_card_no).equals("中国工商银行 尾号2233"));
        PopupMenu menu = menu(card);
        // With a pay password already set, the menu hides the item for setting one.
        assertFalse(menu.getMenu().findItem(R.id.set_transaction_password).isVisible());
        // With a zero balance, changing the card goes straight to the bind-card form; the wait
        // covers the balance check.
        menu.getMenu().performIdentifierAction(R.id.change_bank_card, 0);
        Idle.until("the balance", () -> shadowOf(card).peekNextStartedActivity() != null);
        assertEquals(BindCardAcitivty.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // providerPays makes the backend accept the recharge, leaving a non-zero balance.
        backend.providerPays = true;
        com.jallavo.oilwaiter.activity.finance.RechargeActivity recharge =
                Robolectric.buildActivity(com.jallavo.oilwaiter.activity.finance.RechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.et_input_recharge_sum)).setText("10");
        ((android.widget.CheckBox) recharge.findViewById(R.id.cb_accept_term_of_service)).setChecked(true);
        recharge.findViewById(R.id.rv_submit_recharge).performClick();
        // Accepts the dialog the recharge submit shows.
        Screens.confirm();
        Idle.until("the recharge", recharge::isFinishing);
        // With a balance the same action gives a notice dialog instead of a new screen.
        menu.getMenu().performIdentifierAction(R.id.change_bank_card, 0);
        Idle.until("the notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null
                && card.getString(R.string.can_not_change_mobile_no_tips).equals(
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString()));

        // Changing the password opens the provider's page, and its return leads to the success
        // screen instead of the card screen.
        menu.getMenu().performIdentifierAction(R.id.change_transaction_password, 0);
        SinaPasswordActivity password = Screens.next(card, SinaPasswordActivity.class);
        Idle.until("the provider's page", () -> shadowOf((WebView) password.findViewById(R.id.webView1)).getLastLoadedUrl() != null);
        WebView web = (WebView) password.findViewById(R.id.webView1);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Api.RETURN_URL + "/?done");
        Screens.next(password, ChangeSinaPwSuc.class);
    }
}
