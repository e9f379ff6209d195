/*
 * Tests walk through buying fuel, from choosing a station and gun, through the amount, the order,
 * the pay screen and the ways to pay, to the result page and the QR scan entry. They run against
 * the backend held by AppTest, with a fixed account logged in before each test. Helpers let a test
 * skip screens. order() creates an order through OilOrderInteractor and blocks until its code
 * arrives. payScreen() opens SelectPayWayActivity for that code and waits for the pay area.
 * resultPage() takes the OilPaySuccessActivity started by a screen and waits for its order area.
 * OilOrdersTest and AccountTest reuse text() and order().
 */
package com.jallavo.oilwaiter.activity.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.activity.HomeActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.finance.RechargePayPage;
import com.jallavo.oilwaiter.constant.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.hugo.android.scanner.CaptureActivity;

import java.util.Locale;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.finance.impl.RechargeInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilOrderInteractor;

/**
 * Buying fuel: station and gun, the amount and the order, the ways to pay, the result page, the
 * QR scan.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyFuelTest extends AppTest {

    @Override
    protected String location() {
        return PEOPLES_SQUARE;
    }

    /**
     * Logs in before each test, since ordering and paying need a logged-in user.
     */
    @Before
    public void logIn() {
        LocalBackend.login(backend, "13800000001");
    }

    /**
     * Reads the text of the view with this id. It throws ClassCastException if that view is not a
     * TextView.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** An order made the way OilSumActivity makes it. */
    public static String order(String station, String gun, String price) {
        // The callback can only capture effectively final locals, so it writes the code into a
        // one-element array, which the wait below polls.
        String[] code = new String[1];
        // createOrder takes the price before the gun, the reverse of this helper's parameters.
        // false and "" are passed as given.
        new OilOrderInteractor().createOrder(station, price, gun, false, "", new ICommonRequestCallback<String>() {
            public void onSuccess(String orderCode) {
                code[0] = orderCode;
            }

            // A failure or validation refusal fails the test at once instead of leaving the wait
            // below to time out.
            public void onFail(String msg) {
                throw new AssertionError(msg);
            }
        }, (validation, msg) -> {
            throw new AssertionError(msg);
        });
        Idle.until("the order", () -> code[0] != null);
        return code[0];
    }

    public static SelectPayWayActivity payScreen(String orderCode) {
        // The order code is the only extra the pay screen is given. It loads the rest itself,
        // which is why the pay area is waited for.
        SelectPayWayActivity pay = Robolectric.buildActivity(SelectPayWayActivity.class,
                new Intent().putExtra("orderCode", orderCode)).setup().get();
        Idle.until("the pay area", () -> pay.findViewById(R.id.ll_pay_area).getVisibility() == View.VISIBLE);
        return pay;
    }

    static OilPaySuccessActivity resultPage(Activity from) {
        // Screens.next takes the activity that from started, which must be OilPaySuccessActivity.
        // The result page then loads the order before its order area shows.
        OilPaySuccessActivity result = Screens.next(from, OilPaySuccessActivity.class);
        Idle.until("the order", () -> result.findViewById(R.id.ll_order_area).getVisibility() == View.VISIBLE);
        return result;
    }

    @Test
    public void theNearestOrAChosenStationAndAPickedGunLeadToTheAmount() {
        // Started with no extras, the gun screen picks the station nearest the fix.
        SelectGunActivity select = Robolectric.buildActivity(SelectGunActivity.class).setup().get();
        Idle.until("the nearest station", () -> text(select, R.id.nearest_station).contains("中石化人民广场加油站"));
        select.findViewById(R.id.confirm_oil_gun).performClick();
        // Confirming before a gun is picked is refused with a snackbar.
        assertEquals(select.getString(R.string.no_selected_gun), Screens.snackbar(select));

        select.findViewById(R.id.search_others).performClick();
        Intent others = shadowOf(select).getNextStartedActivity();
        // The station list is asked for with source 1. Its answer is fed back as the list returns
        // it: result code 1 with a stationId.
        assertEquals(1, others.getIntExtra("source", -1));
        shadowOf(select).receiveResult(others, 1, new Intent().putExtra("stationId", "S02"));
        Idle.until("the chosen station", () -> text(select, R.id.nearest_station).contains("中石油南京路加油站"));

        select.findViewById(R.id.select_gun_area).performClick();
        Dialog guns = ShadowDialog.getLatestDialog();
        // The gun picker is a dialog whose content holds the ListView as its first child. Position
        // 1 there is the 95# gun.
        ListView list = (ListView) ((ViewGroup) guns.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 1, 1);
        assertTrue(text(select, R.id.tv_oil_gun_no).contains("95#"));
        select.findViewById(R.id.confirm_oil_gun).performClick();
        OilSumActivity sum = Screens.next(select, OilSumActivity.class);

        EditText amount = (EditText) sum.findViewById(R.id.et_oil_sum);
        amount.setText("200");
        // For 200 the discount is 6.00, which is 3 percent and leaves 194.00 to pay on the pay
        // screen.
        assertEquals("优惠 6.00 元", text(sum, R.id.tv_discount_sum));
        amount.setText("");
        sum.findViewById(R.id.rv_confirm_oil_sum).performClick();
        // The amount is checked only after the confirmation dialog is accepted, which is why an
        // empty amount gets its snackbar here.
        Screens.confirm();
        assertEquals(sum.getString(R.string.invalid_order_price), Screens.snackbar(sum));

        amount.setText("200");
        sum.findViewById(R.id.rv_confirm_oil_sum).performClick();
        Screens.confirm();
        // Creating the order is asynchronous, so the test waits for the pay screen to be started.
        Idle.until("the order", () -> shadowOf(sum).peekNextStartedActivity() != null);
        SelectPayWayActivity pay = Screens.next(sum, SelectPayWayActivity.class);
        Idle.until("the pay area", () -> pay.findViewById(R.id.ll_pay_area).getVisibility() == View.VISIBLE);
        assertEquals("95#", text(pay, R.id.tv_product_name));
        assertEquals("194.00", text(pay, R.id.tv_actual_sum_to_pay));
    }

    @Test
    public void beansWithinTheirCapsPayTheWholeOrder() {
        // An order of 200.
        SelectPayWayActivity large = payScreen(order("S01", "1", "200"));
        // Each tap adds 10 beans, so five taps give 50.
        for (int i = 0; i < 5; i++) {
            large.findViewById(R.id.tv_add_bean).performClick();
        }
        // At 10 beans a litre and at most 5 litres for this order, the cap is 5 × 10 = 50 beans.
        assertEquals("10个油豆抵1升油价，本单最多可抵5升", text(large, R.id.tv_use_bean_discount_describe));
        assertEquals("50", text(large, R.id.tv_bean_num_input));
        large.findViewById(R.id.tv_add_bean).performClick();
        // A sixth tap would pass the cap, so it is refused and the count stays at 50.
        assertEquals("本单最多可使用50个油豆", Screens.snackbar(large));

        SelectPayWayActivity few = payScreen(order("S01", "1", "200"));
        // Only the app's cached count is lowered to 45, after the screen opened, and the taps
        // check against it.
        BaseApplication.getInstance().getUserInfo().setJindouNum(45);
        for (int i = 0; i < 5; i++) {
            few.findViewById(R.id.tv_add_bean).performClick();
        }
        // Taps stop at 40, the last step of 10 that does not exceed 45, and the fifth tap is
        // refused.
        assertEquals("40", text(few, R.id.tv_bean_num_input));
        assertEquals("您只有45个油豆", Screens.snackbar(few));

        // a device that writes decimals with a comma
        Locale device = Locale.getDefault();
        // Germany writes decimals with a comma. The screen is built and loaded under that locale,
        // and the default is put back before the taps.
        Locale.setDefault(Locale.GERMANY);
        SelectPayWayActivity small = payScreen(order("S01", "1", "20"));
        Locale.setDefault(device);
        for (int i = 0; i < 5; i++) {
            small.findViewById(R.id.tv_add_bean).performClick();
        }
        // On an order of 20, 40 beans already cover the whole amount, so the fifth tap is refused
        // with input_redundant_bean_tips.
        assertEquals("40", text(small, R.id.tv_bean_num_input));
        assertEquals(small.getString(R.string.input_redundant_bean_tips), Screens.snackbar(small));
        ((CheckBox) small.findViewById(R.id.cb_use_bean)).setChecked(true);
        // With the beans used, nothing is left to pay.
        assertEquals("0.00", text(small, R.id.tv_actual_sum_to_pay));
        small.findViewById(R.id.rv_to_pay).performClick();
        Idle.until("the payment", () -> small.isFinishing());
        // Paying finishes the pay screen and opens the result page. For a paid order that page
        // offers to comment.
        OilPaySuccessActivity result = resultPage(small);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rv_to_comment).getVisibility());
        // A fresh pay screen reads the count from the server: 80, which is 120 at login less the
        // 40 spent.
        assertEquals("80", text(payScreen(order("S01", "1", "20")), R.id.tv_bean_num_own));
    }

    @Test
    public void theProvidersWaysAnswerUnpaidAndTheResultPageSaysSo() {
        String code = order("S01", "1", "200");
        SelectPayWayActivity pay = payScreen(code);
        // For this account the balance does not cover 200, so the balance way is labelled short
        // and its box disabled.
        Idle.until("the balance", () -> text(pay, R.id.tv_oil_pay_text).equals("吾油宝（余额不足）"));
        assertFalse(pay.findViewById(R.id.cb_oil_pay).isEnabled());
        pay.findViewById(R.id.rv_to_pay).performClick();
        // Paying with no way chosen gives a toast rather than a snackbar.
        assertEquals(pay.getString(R.string.has_not_select_pay_way_tips), ShadowToast.getTextOfLatestToast());

        ((CheckBox) pay.findViewById(R.id.cb_alipay)).setChecked(true);
        pay.findViewById(R.id.rv_to_pay).performClick();
        // The Alipay way gets its error snackbar back instead of a payment.
        Idle.until("Alipay's answer", () -> pay.getString(R.string.alipay_error).equals(Screens.snackbar(pay)));
        ((CheckBox) pay.findViewById(R.id.cb_wechat_pay)).setChecked(true);
        pay.findViewById(R.id.rv_to_pay).performClick();
        Idle.until("WeChat's answer", () -> pay.getString(R.string.unsupport_wechat_pay_tips).equals(Screens.snackbar(pay)));

        OilPaySuccessActivity waiting = Robolectric.buildActivity(OilPaySuccessActivity.class,
                new Intent().putExtra("orderCode", code)).setup().get();
        Idle.until("the order", () -> waiting.findViewById(R.id.ll_order_area).getVisibility() == View.VISIBLE);
        assertEquals(waiting.getString(R.string.pay_waiting_confirm), text(waiting, R.id.tv_pay_result));
    }

    @Test
    public void theBalanceWayPaysThroughTheProvidersPageWhenItPaysARechargedBalance() {
        // Makes the backend's provider page pay, instead of leaving the order unpaid.
        backend.providerPays = true;
        boolean[] recharged = new boolean[1];
        // Recharging 300 first makes the balance cover the order of 200.
        new RechargeInteractor().getRechargePage("300", new ICommonRequestCallback<RechargePayPage>() {
            public void onSuccess(RechargePayPage page) {
                recharged[0] = true;
            }

            public void onFail(String msg) {
                throw new AssertionError(msg);
            }
        }, (validation, msg) -> {
            throw new AssertionError(msg);
        });
        Idle.until("the recharge", () -> recharged[0]);
        SelectPayWayActivity pay = payScreen(order("S01", "1", "200"));
        // With enough balance, the balance way ends up checked without a tap.
        Idle.until("the balance", () -> ((CheckBox) pay.findViewById(R.id.cb_oil_pay)).isChecked());
        pay.findViewById(R.id.rv_to_pay).performClick();
        Idle.until("the provider's page", () -> pay.isFinishing());
        // Paying from the balance finishes the pay screen and opens OilPayActivity, the provider's
        // page.
        OilPayActivity page = Screens.next(pay, OilPayActivity.class);
        WebView web = (WebView) page.findViewById(R.id.webView1);
        // A navigation to the return URL stands for the provider finishing. The page's web client
        // catches it and moves on to the result page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Api.RETURN_URL + "/?orderNo=1");
        OilPaySuccessActivity result = resultPage(page);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rv_to_comment).getVisibility());
    }

    @Test
    public void aScannedGunOpensTheAmountAndAScannedOrderThePayScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(home).receiveResult(scan, 200,
                new Intent().putExtra("CAPTURE_MSG", "{\"type\":\"0\",\"gunId\":\"S01-2\",\"oilStationId\":\"S01\"}"));
        // A scanned gun is resolved asynchronously before the amount screen starts, so the test
        // waits for it.
        Idle.until("the gun", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent sum = shadowOf(home).getNextStartedActivity();
        assertEquals(OilSumActivity.class.getName(), sum.getComponent().getClassName());
        assertEquals(1, sum.getIntExtra("gunSelected", -1));

        home.findViewById(R.id.scan).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 200,
                new Intent().putExtra("CAPTURE_MSG", "{\"type\":\"1\",\"orderCode\":\"X1\"}"));
        assertEquals("X1", shadowOf(home).getNextStartedActivity().getStringExtra("orderCode"));
    }
}
