/*
 * Tests cover the order list with its state badges and the screen each state leads to, the result
 * page of a closed order, the detail screen's buttons, and evaluating a paid order. Orders come
 * from BuyFuelTest's order() helper. paidOrder() also pays one with beans through
 * OilOrderInteractor, and detail() opens OilOrderDetailActivity and waits until it has loaded. The
 * account is logged in before each test, and its list also holds orders that the backend already
 * has.
 */
package com.jallavo.oilwaiter.activity.oil;

import static com.jallavo.oilwaiter.activity.oil.BuyFuelTest.order;
import static com.jallavo.oilwaiter.activity.oil.BuyFuelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.activity.gasstation.StationCommentListActivity;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilOrderInteractor;

/**
 * The orders: the list with a badge and a way on for each state, a closed order's result page,
 * the detail's buttons, and the evaluation of a paid order.
 */
@RunWith(RobolectricTestRunner.class)
public class OilOrdersTest extends AppTest {

    /**
     * Orders, payment and evaluation all need a logged-in account.
     */
    @Before
    public void logIn() {
        LocalBackend.login(backend, "13800000001");
    }

    /** An order of 20 at S01, paid with beans the way the pay screen pays it. */
    private static String paidOrder() {
        // For this order of 20, 40 beans pay the whole amount, as they do on the pay screen in
        // BuyFuelTest.
        String code = order("S01", "1", "20");
        boolean[] paid = new boolean[1];
        new OilOrderInteractor().payOrderByBean(code, 40, new ICommonRequestCallback<String>() {
            public void onSuccess(String result) {
                paid[0] = true;
            }

            public void onFail(String msg) {
                throw new AssertionError(msg);
            }
        });
        // The payment callback runs asynchronously, so the flag is polled until it is set.
        Idle.until("the payment", () -> paid[0]);
        return code;
    }

    private static OilOrderDetailActivity detail(String code) {
        OilOrderDetailActivity detail = Robolectric.buildActivity(OilOrderDetailActivity.class,
                new Intent().putExtra("orderCode", code)).setup().get();
        // The detail screen's container only shows once the order has loaded.
        Idle.until("the order", () -> detail.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void theListShowsEachStateAndLeadsOnFromIt() {
        String paid = paidOrder();
        String unpaid = order("S02", "1", "100");
        OilOrderListActivity orders = Robolectric.buildActivity(OilOrderListActivity.class).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.lv_station_list);
        // Four rows: the two orders just made, plus an evaluated one and a cancelled one that the
        // backend already holds.
        Idle.until("the orders", () -> list.getCount() == 4);
        // The expected badges in list order. Row 0 is the unpaid order, made last, and row 1 the
        // paid one.
        String[] badges = {"待支付", "去评价", "已评价", "已取消"};
        for (int i = 0; i < 4; i++) {
            assertEquals(badges[i], ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.utv_type)).getText());
        }
        // On an unpaid order, the badge area starts the pay screen with its code.
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_type).performClick();
        assertEquals(unpaid, shadowOf(orders).getNextStartedActivity().getStringExtra("orderCode"));
        // On a paid order that has not been evaluated, the same area opens the evaluation instead.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_type).performClick();
        Intent evaluate = shadowOf(orders).getNextStartedActivity();
        assertEquals(OilEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_detail).performClick();
        assertEquals(paid, Screens.next(orders, OilOrderDetailActivity.class).getIntent().getStringExtra("orderCode"));

        // Row 3 is the cancelled order. Its code is taken from the adapter's item, since it was
        // not made by this test.
        String closed = ((OilOrderItem) list.getAdapter().getItem(3)).getOrderCode();
        OilPaySuccessActivity result = Robolectric.buildActivity(OilPaySuccessActivity.class,
                new Intent().putExtra("orderCode", closed)).setup().get();
        Idle.until("the order", () -> result.findViewById(R.id.ll_order_area).getVisibility() == View.VISIBLE);
        assertEquals(result.getString(R.string.order_is_closed), text(result, R.id.tv_pay_result));

        // A paid order offers the evaluation and hides paying. An unpaid order does the reverse.
        OilOrderDetailActivity toEvaluate = detail(paid);
        assertEquals(View.VISIBLE, toEvaluate.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, toEvaluate.findViewById(R.id.btn_to_pay).getVisibility());
        OilOrderDetailActivity toPay = detail(unpaid);
        assertEquals(View.GONE, toPay.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.VISIBLE, toPay.findViewById(R.id.btn_to_pay).getVisibility());
    }

    @Test
    public void anEvaluationNeedsThreeScoresAndATextAndShowsAmongTheComments() {
        String paid = paidOrder();
        OilEvaluateActivity evaluate = Robolectric.buildActivity(OilEvaluateActivity.class,
                new Intent().putExtra("orderCode", paid)).setup().get();
        // The title fills in once the order has loaded, and only then are the checks below
        // meaningful.
        Idle.until("the order", () -> text(evaluate, R.id.uni_title).length() > 0);
        // Each submit is refused for the first missing item: the three scores in order, then the
        // text.
        String[] refusals = {"油站环境未选择", "服务态度未选择", "油品质量为选择", "评价内容为空"};
        // 0 marks the step that has no rating bar, the text, which is set after the loop.
        int[] scores = {R.id.rb_environmental, R.id.rb_attitude, R.id.rb_quality, 0};
        for (int i = 0; i < 4; i++) {
            evaluate.findViewById(R.id.btn_submit).performClick();
            assertEquals(refusals[i], Screens.snackbar(evaluate));
            if (scores[i] != 0) {
                ((RatingBar) evaluate.findViewById(scores[i])).setRating(3 + i % 2);
            }
        }
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("加油很快");
        evaluate.findViewById(R.id.btn_submit).performClick();
        // A successful submit is confirmed with a dialog.
        Idle.until("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        StationCommentListActivity comments = Robolectric.buildActivity(StationCommentListActivity.class,
                new Intent().putExtra("stationId", "S01")).setup().get();
        ListView list = (ListView) comments.findViewById(R.id.lv_comment);
        // The new comment is first in S01's comments.
        Idle.until("the comments", () -> list.getCount() > 0);
        assertEquals("加油很快", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_comment_content)).getText());
        // Once evaluated, the order's detail screen no longer offers to submit.
        assertEquals(View.GONE, detail(paid).findViewById(R.id.btn_submit).getVisibility());

        OilEvaluateActivity unknown = Robolectric.buildActivity(OilEvaluateActivity.class,
                new Intent().putExtra("orderCode", "X0")).setup().get();
        // For an unknown code the backend answers 订单不存在, and the screen shows that.
        Idle.until("the failure", () -> "订单不存在".equals(Screens.snackbar(unknown)));
        unknown.findViewById(R.id.btn_submit).performClick();
        // Submitting on a screen whose order failed to load shows no confirmation.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
