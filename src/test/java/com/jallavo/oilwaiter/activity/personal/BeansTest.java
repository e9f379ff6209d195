/*
 * Drives the invite, invite-code, bean-record and share-for-beans screens under Robolectric
 * against the local backend held in backend, logging in as one of two accounts before each screen
 * is built. Each test builds an activity, waits with Idle.until for the asynchronous loads, clicks
 * views, and then reads either the shown text or the bean count in the application's user info.
 * The totals tie the tests together: 13800000001 reaches 130 after one 10-bean share, so it starts
 * at 120, and the new account 13912345678 ends at 70 after registering and entering a code.
 */
package com.jallavo.oilwaiter.activity.personal;

import static com.jallavo.oilwaiter.activity.oil.BuyFuelTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.activity.ad.TopAdActivity;
import com.jallavo.oilwaiter.activity.oil.BuyFuelTest;
import com.jallavo.oilwaiter.activity.oil.SelectPayWayActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inviting friends, entering an invite code once, the oil bean records, the share-for-beans page.
 */
@RunWith(RobolectricTestRunner.class)
public class BeansTest extends AppTest {

    /**
     * Reads the count from the user info the application holds, so the waits below poll it until a
     * response has updated it.
     */
    private static int beans() {
        return BaseApplication.getInstance().getUserInfo().getJindouNum();
    }

    @Test
    public void inviteShowsTheCodeAndRewardsAndASharePaysBeans() {
        LocalBackend.login(backend, "13800000001");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals("WANG01", text(invite, R.id.invite_code));
        // invit_line2 stays empty until the bean configuration arrives, so its length shows that
        // the texts asserted below are filled in.
        Idle.until("the bean config", () -> text(invite, R.id.invit_line2).length() > 0);
        assertEquals("好友注册得10个油豆，最多奖励3次，好友加油您得10个油豆", text(invite, R.id.invit_line2));
        // The 70 is the friend's side: 50 for registering plus 20 for the code, the same two
        // amounts the code test checks.
        assertEquals("好友注册并填写邀请码，可获得70个油豆", text(invite, R.id.invite_both_num));
        invite.findViewById(R.id.btn_submit).performClick();
        // A share pays 10 beans, taking the balance from 120 to 130, the same total the share-page
        // test reaches.
        Idle.until("the share's beans", () -> beans() == 130);
        invite.findViewById(R.id.invite_rule).performClick();
        // The rule link opens BrowserActivity with the URL stored in the user info as its "url"
        // extra.
        assertEquals(BaseApplication.getInstance().getUserInfo().getInviteRuleUrl(),
                Screens.next(invite, BrowserActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void anInviteCodeIsCheckedRewardsBothAndIsEnteredOnce() {
        // A fresh account, so it can still enter an invite code once.
        LocalBackend.login(backend, "13912345678");
        InputInviteCodeActivity input = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        // The text names the 20 beans a code earns, and waiting for it means the configuration has
        // loaded before the first commit.
        Idle.until("the bean config", () -> text(input, R.id.input_invite_red).equals("输入邀请码可得20个油豆"));
        // With the field empty the commit is refused at once with the hint, so no wait is needed
        // before asserting.
        input.findViewById(R.id.input_invite_commit).performClick();
        assertEquals(input.getString(R.string.input_invite_hint), Screens.snackbar(input));
        EditText code = (EditText) input.findViewById(R.id.input_code);
        code.setText("NOBODY");
        input.findViewById(R.id.input_invite_commit).performClick();
        // An unknown code goes to the server and comes back refused, hence the wait.
        Idle.until("the refusal", () -> "邀请码不存在".equals(Screens.snackbar(input)));
        code.setText("WANG01");
        input.findViewById(R.id.input_invite_commit).performClick();
        // A valid code closes the input screen and opens the success screen.
        Idle.until("the reward", input::isFinishing);
        InputCodeSucActivity done = Screens.next(input, InputCodeSucActivity.class);
        Idle.until("the reward text", () -> text(done, R.id.bean_num).equals("恭喜您获得20个油豆"));
        // 50 for registering plus 20 for the code gives 70.
        Idle.until("the user's beans, 50 for registering", () -> beans() == 70);

        // A second input screen for the same account gets a refusal, so a code can be entered only
        // once per account.
        InputInviteCodeActivity again = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.input_code)).setText("WANG01");
        again.findViewById(R.id.input_invite_commit).performClick();
        Idle.until("the refusal", () -> "您已填写过邀请码".equals(Screens.snackbar(again)));

        // the friend's paid order earns the inviter ownerOilGold
        SelectPayWayActivity pay = BuyFuelTest.payScreen(BuyFuelTest.order("S01", "1", "20"));
        // Four taps raise the beans offered for this payment, and the box checked below applies
        // them.
        for (int i = 0; i < 4; i++) {
            pay.findViewById(R.id.tv_add_bean).performClick();
        }
        ((CheckBox) pay.findViewById(R.id.cb_use_bean)).setChecked(true);
        pay.findViewById(R.id.rv_to_pay).performClick();
        Idle.until("the payment", pay::isFinishing);
        LocalBackend.login(backend, "13800000001");
        // Logging back in as the inviter reloads its user info: 120 to start, plus 10 for the
        // friend registering with the code, plus 10 for the friend's paid order gives 140.
        assertEquals(140, beans());
    }

    @Test
    public void beanRecordsComePagedAndANewUserHasTheRegistrationGift() {
        LocalBackend.login(backend, "13800000001");
        OilBeanActivity records = Robolectric.buildActivity(OilBeanActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.oil_bean_list);
        // ten rows and the footer
        Idle.until("page 1", () -> list.getCount() == 11);
        View newest = list.getAdapter().getView(0, null, list);
        // The first row is the newest record, here an evaluation reward.
        assertEquals("评价奖励", ((TextView) newest.findViewById(R.id.type_name_txt)).getText().toString());
        // A negative distance pulls up, which loads the next page instead of refreshing.
        Screens.pull((SwipyRefreshLayout) records.findViewById(R.id.oil_bean_srl), -300);
        // Page 2 adds three records: 13 rows plus the footer.
        Idle.until("page 2", () -> list.getCount() == 14);
        Screens.pull((SwipyRefreshLayout) records.findViewById(R.id.oil_bean_srl), -300);
        // The third page has no records, so the only sign it was handled is the layout leaving its
        // refreshing state.
        Idle.until("the empty page 3", () -> !((SwipyRefreshLayout) records.findViewById(R.id.oil_bean_srl)).isRefreshing());
        // The layout's index stays at 2, the last page that had records.
        assertEquals(2, ((SwipyRefreshLayout) records.findViewById(R.id.oil_bean_srl)).index);

        LocalBackend.login(backend, "13912345678");
        OilBeanActivity gift = Robolectric.buildActivity(OilBeanActivity.class).setup().get();
        ListView one = (ListView) gift.findViewById(R.id.oil_bean_list);
        // The new account has one record, its registration gift, plus the footer.
        Idle.until("the registration's record", () -> one.getCount() == 2);
        assertEquals("注册赠送", ((TextView) one.getAdapter().getView(0, null, one).findViewById(R.id.type_name_txt)).getText().toString());
    }

    @Test
    public void theShareForBeansPageShowsTheRewardAndPaysIt() {
        LocalBackend.login(backend, "13800000001");
        TopAdActivity page = Robolectric.buildActivity(TopAdActivity.class).setup().get();
        // The page shows the 10-bean reward before anything is tapped.
        Idle.until("the reward", () -> text(page, R.id.bean_num).equals("10个"));
        page.findViewById(R.id.share_sure).performClick();
        Idle.until("the share's beans", () -> beans() == 130);
    }
}
