/*
 * Exercises the wallet screens against the local backend, with money flows going through
 * recharge() and returnFrom(). These fill a form, confirm it, then play the payment provider's
 * redirect back to the app's return address so the result screen loads. Whether a recharge counts
 * depends on backend.providerPays, which tests flip between calls to get both failed and paid
 * records. Activities are built directly, so screens that nothing else starts are opened here too,
 * and tests that need an account log in first.
 */
package com.jallavo.oilwaiter.activity.finance;

import static com.jallavo.oilwaiter.activity.oil.BuyFuelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.activity.HomeActivity;
import com.jallavo.oilwaiter.activity.TestActivity;
import com.jallavo.oilwaiter.activity.personal.BindCardAcitivty;
import com.jallavo.oilwaiter.activity.personal.CapitalAccountActivity;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.customview.dialog.OilAlertDialog;
import com.jallavo.oilwaiter.fragment.finance.FinanceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet: its tab, recharge, withdraw, history, the capital account and the pages nothing
 * starts; the checks before the money screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest extends AppTest {

    /** The provider's page, left through its return address, opens the result page. */
    private static <T extends Activity> T returnFrom(Activity page, Class<T> result) {
        // Calling the web view client's shouldOverrideUrlLoading with the return address plus a
        // query plays the provider sending the browser back; the page is expected to start the
        // result screen, which is then waited on until its container shows.
        WebView web = (WebView) page.findViewById(R.id.webView1);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Api.RETURN_URL + "/?done");
        T screen = Screens.next(page, result);
        Idle.until("the result", () -> screen.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        return screen;
    }

    private RechargeResultActivity recharge(String amount) {
        // The terms box must be ticked before submitting, or the form stops at the terms snackbar
        // as the amount test shows; the wait on isFinishing marks the hand-over to the provider's
        // page.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.et_input_recharge_sum)).setText(amount);
        ((CheckBox) recharge.findViewById(R.id.cb_accept_term_of_service)).setChecked(true);
        recharge.findViewById(R.id.rv_submit_recharge).performClick();
        Screens.confirm();
        Idle.until("the provider's page", recharge::isFinishing);
        return returnFrom(Screens.next(recharge, RechargePayActivity.class), RechargeResultActivity.class);
    }

    @Test
    public void theWalletTabShowsZerosLoggedOutAndTheFundWithTheBalanceLoggedIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rbtn_finance).performClick();
        Idle.until("the tab", () -> home.findViewById(R.id.tv_money_baby_balance) != null);
        assertEquals("0.0", text(home, R.id.tv_money_baby_balance));
        // A pull sets the layout refreshing and, once its spinner has settled, calls its listener.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        // Only the FinanceFragment instance is told to refresh; the assertion after the loop shows
        // its reload ends the refreshing state.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FinanceFragment) {
                ((FinanceFragment) tab).onRefresh();
            }
        }
        assertFalse(refresh.isRefreshing());

        LocalBackend.login(backend, "13800000001");
        // Only with providerPays set does the recharge below reach the balance, which a new Home
        // then shows as 300.0.
        backend.providerPays = true;
        recharge("300");
        // A fresh Home is built rather than reusing the first, so the tab loads again as the
        // logged-in user.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(R.id.rbtn_finance).performClick();
        Idle.until("the balance", () -> again.findViewById(R.id.tv_money_baby_balance) != null
                && "300.0".equals(text(again, R.id.tv_money_baby_balance)));
        assertEquals("0.7412", text(again, R.id.tv_bonus_per_ten_thousand));
        LineChart chart = (LineChart) again.findViewById(R.id.lc_yield_one_week);
        // The one-week yield chart must carry exactly seven y values.
        assertEquals(7, chart.getData().getDataSet().getYVals().size());
        assertEquals("1210", chart.getData().getXVals().get(0));
    }

    @Test
    public void rechargeChecksItsAmountAndOnlyAPayingProviderAddsToTheBalance() {
        LocalBackend.login(backend, "13800000001");
        RechargeActivity form = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = (EditText) form.findViewById(R.id.et_input_recharge_sum);
        form.findViewById(R.id.rv_submit_recharge).performClick();
        // The terms check comes first: submitting before ticking the box shows only the terms tip.
        assertEquals(form.getString(R.string.not_accept_service_tips), Screens.snackbar(form));
        ((CheckBox) form.findViewById(R.id.cb_accept_term_of_service)).setChecked(true);
        amount.setText("");
        form.findViewById(R.id.rv_submit_recharge).performClick();
        assertEquals("请输入充值金额", Screens.snackbar(form));
        amount.setText("1");
        form.findViewById(R.id.rv_submit_recharge).performClick();
        // The lower-limit tip appears only after the confirmation, so that check runs past the
        // dialog, while empty input is refused before it.
        Screens.confirm();
        assertEquals(form.getString(R.string.recharge_sum_exceeds_bottom_limit_tips), Screens.snackbar(form));
        GridView presets = (GridView) form.findViewById(R.id.gv_recommend);
        // Position 5 of the preset grid fills 5000; 5000.01, one cent above that preset, trips the
        // top-limit tip, again after confirming.
        presets.performItemClick(null, 5, 5);
        assertEquals("5000", text(form, R.id.tv_actual_recharge_sum));
        amount.setText("5000.01");
        form.findViewById(R.id.rv_submit_recharge).performClick();
        Screens.confirm();
        assertEquals(form.getString(R.string.recharge_sum_exceeds_top_limit_tips), Screens.snackbar(form));

        // The two runs differ only in providerPays: the first gives the failure tip, the second
        // the success tip, and the account below shows 100.0, so the failed run added nothing.
        assertEquals(form.getString(R.string.recharge_fail_tips), text(recharge("100"), R.id.tv_result_tips));
        backend.providerPays = true;
        assertEquals(form.getString(R.string.recharge_suc_tips), text(recharge("100"), R.id.tv_result_tips));
        CapitalAccountActivity account = Robolectric.buildActivity(CapitalAccountActivity.class).setup().get();
        Idle.until("the balance", () -> "100.0".equals(text(account, R.id.money_baby_balance)));
        account.findViewById(R.id.recharge_now).performClick();
        Screens.next(account, RechargeActivity.class);
        account.findViewById(R.id.ll_balance_area).performClick();
        Screens.next(account, FinanceHistoryActivity.class);
    }

    @Test
    public void withdrawKeepsWithinTheBalance() {
        LocalBackend.login(backend, "13800000001");
        // A result screen opened for an order the backend does not know must show the backend's
        // message and stop its refresh spinner.
        WithdrawResultActivity unknown = Robolectric.buildActivity(WithdrawResultActivity.class,
                new Intent().putExtra("orderCode", "X0")).setup().get();
        Idle.until("the failure", () -> "订单不存在".equals(Screens.snackbar(unknown)));
        assertFalse(((SwipeRefreshLayout) unknown.findViewById(R.id.refresh_layout)).isRefreshing());
        backend.providerPays = true;
        recharge("100");
        WithdrawActivity form = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        Idle.until("the balance", () -> text(form, R.id.tv_sum_user_hold).contains("100.00"));
        EditText amount = (EditText) form.findViewById(R.id.et_input_withdraw_sum);
        ((CheckBox) form.findViewById(R.id.cb_accept_term_of_service)).setChecked(true);
        // The actual-sum line mirrors whatever is typed, with no cap while typing; limits are
        // checked only on submit.
        amount.setText("12345678.91");
        assertEquals("12345678.91", text(form, R.id.tv_actual_withdraw_sum));
        // 100.01 is one cent above the 100 held and is refused at once, before any confirmation
        // dialog; 40 fits and goes on to the provider.
        amount.setText("100.01");
        form.findViewById(R.id.rv_submit_withdraw).performClick();
        assertEquals(form.getString(R.string.withdraw_sum_exceeds_top_limit_tips), Screens.snackbar(form));
        amount.setText("40");
        form.findViewById(R.id.rv_submit_withdraw).performClick();
        Screens.confirm();
        Idle.until("the provider's page", form::isFinishing);
        WithdrawApplyActivity page = Screens.next(form, WithdrawApplyActivity.class);
        // The provider page is loaded as HTML data with a base URL, so its content is read back
        // from the shadow's last loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data.contains("新浪支付"));
        WithdrawResultActivity result = returnFrom(page, WithdrawResultActivity.class);
        assertEquals(form.getString(R.string.withdraw_apply_suc), text(result, R.id.tv_result_tips));

    }

    @Test
    public void historyFiltersSwitchTheList() {
        LocalBackend.login(backend, "13800000001");
        // Recharging 2.50 before providerPays is set leaves a failed record; with 100 and 50 paid
        // afterwards, type 1 lists all three.
        recharge("2.50");
        backend.providerPays = true;
        recharge("100");
        recharge("50");
        FinanceHistoryActivity history = Robolectric.buildActivity(FinanceHistoryActivity.class,
                new Intent().putExtra("financeHistoryType", 1)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.ll_contailer_2).findViewById(R.id.lv_finance_history);
        Idle.until("the recharges, the failed one too", () -> list.getCount() == 3);
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_contailer_2).getVisibility());
        // Row 0 is the last recharge, 50.00.
        assertTrue(rowText(list.getAdapter().getView(0, null, list), R.id.tv_history_price).contains("50.00"));

        // The calendar's left arrow moves to the previous month, which holds none of these
        // records.
        history.findViewById(R.id.widget_common_calendar_view_left).performClick();
        Idle.until("last month's, none", () -> list.getCount() == 0);

        history.findViewById(R.id.tv_title_bar_right).performClick();
        // The filter menu is a popup window, so its list comes from the application shadow's
        // latest popup rather than the activity's views; items are picked by position.
        ListView filters = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filters.performItemClick(null, 2, 2);
        Idle.until("no withdrawals", () -> list.getCount() == 0);
        filters.performItemClick(null, 4, 4);
        Idle.until("the paid order", () -> list.getCount() == 1);
        assertEquals("-285.00", rowText(list.getAdapter().getView(0, null, list), R.id.tv_history_price));
        // Position 0 swaps the visible list: the week view lives in ll_contailer_1 with its own
        // list, showing two settled records against the three recharges listed under type 1.
        filters.performItemClick(null, 0, 0);
        ListView week = (ListView) history.findViewById(R.id.ll_contailer_1).findViewById(R.id.lv_finance_history);
        Idle.until("this week's settled records", () -> week.getCount() == 2);
    }

    @Test
    public void aUserWhoHasNotBoundACardIsSentToBindOne() {
        LocalBackend.login(backend, "13912345678");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rbtn_finance).performClick();
        Idle.until("the tab", () -> home.findViewById(R.id.rv_recharge) != null);
        // This account has no bound card, so after the confirmation the recharge entry leads to
        // the card-binding screen instead of the recharge form.
        home.findViewById(R.id.rv_recharge).performClick();
        Screens.confirm();
        Screens.next(home, BindCardAcitivty.class);
    }

    @Test
    public void theIntroPagesAndTheChartPageOpenDirectly() {
        // Sources 1 to 3 each must set an intro image as the view's background.
        for (int source = 1; source <= 3; source++) {
            FinanceIntroActivity intro = Robolectric.buildActivity(FinanceIntroActivity.class,
                    new Intent().putExtra("source", source)).setup().get();
            assertTrue(intro.findViewById(R.id.iv_intro).getBackground() != null);
        }
        LocalBackend.login(backend, "13800000001");
        // The chart screen needs only a logged-in user; its data arriving is the whole check.
        TestActivity chart = Robolectric.buildActivity(TestActivity.class).setup().get();
        Idle.until("the yields", () -> ((LineChart) chart.findViewById(R.id.chart)).getData() != null);
    }

    private static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
