/*
 * Opens a station's detail with open(), which builds the activity with a station id, title,
 * partner flag and a fixed user location, then waits until the product price list fills. Each test
 * taps one control on that screen and checks where it leads: a confirmed call, the route screen,
 * the intro and its photos, the paged comment list, or beans for sharing. One test opens an
 * unknown station without a location to check the failure path. text() reads a TextView and is
 * shared with the map test.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A station's detail and what starts from it: calling, navigation, intro and photos, all
 * comments, sharing for beans.
 */
@RunWith(RobolectricTestRunner.class)
public class StationDetailActivityTest extends AppTest {

    private StationDetailActivity open(String id, int isPartners) {
        // The longitude 121.4737 set here reappears in the route text in the navigation test, so
        // the route starts from this fix.
        BDLocation here = new BDLocation();
        here.setLongitude(121.4737);
        here.setLatitude(31.2304);
        Intent intent = new Intent().putExtra("stationId", id).putExtra("stationTitle", "油站")
                .putExtra("isPartners", isPartners).putExtra("location", here);
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
        // The wait ends on the first product row, so callers can assume the detail has loaded; a
        // failing station never passes it, which is why the failure test builds its activity
        // directly.
        Idle.until("the detail", () -> ((ListView) detail.findViewById(R.id.lv_product_price)).getCount() > 0);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsScoresPricesAndTheFirstComments() {
        StationDetailActivity detail = open("S01", 2);
        assertEquals("4.3", text(detail, R.id.tv_station_score_num));
        assertEquals("4.3", text(detail, R.id.tv_station_environment));
        assertEquals("上海市黄浦区西藏中路200号", text(detail, R.id.tv_station_address));
        // The header counts 11 comments while the first page lists 10; the remaining one arrives
        // on page two in the paged test.
        assertEquals("（11条评论）", text(detail, R.id.tv_station_comment_num));
        ListView products = (ListView) detail.findViewById(R.id.lv_product_price);
        assertEquals(3, products.getCount());
        ListView comments = (ListView) detail.findViewById(R.id.lv_comments);
        Idle.until("the comments", () -> comments.getCount() == 10);
        TextView newest = (TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_comment_content);
        assertEquals("还会再来", newest.getText().toString());
    }

    @Test
    public void callsAfterConfirmingAndRefusesAnEmptyNumber() {
        StationDetailActivity detail = open("S01", 2);
        detail.findViewById(R.id.btn_call).performClick();
        Screens.confirm();
        // A call starts only after the confirm dialog; the shadow records the started intent
        // rather than dialling.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-63500001", call.getDataString());

        StationDetailActivity noPhone = open("S03", 1);
        noPhone.findViewById(R.id.btn_call).performClick();
        // S03 carries no number, so the tap shows a tip and no dialog needs confirming.
        assertEquals(noPhone.getString(R.string.no_phone_number_tips), Screens.snackbar(noPhone));
    }

    @Test
    public void navigatesFromTheUsersFix() {
        StationDetailActivity detail = open("S01", 2);
        detail.findViewById(R.id.btn_navigation).performClick();
        Idle.until("the route", () -> shadowOf(detail).peekNextStartedActivity() != null);
        StationGuideActivity guide = Screens.next(detail, StationGuideActivity.class);
        assertTrue(text(guide, R.id.tv_route_guide).contains("121.4737"));
    }

    @Test
    public void aDetailThatFailedClosesItsProgressAndNeitherNavigatesNorPays() {
        LocalBackend.login(backend, "13800000001");
        StationDetailActivity gone = Robolectric.buildActivity(StationDetailActivity.class,
                new Intent().putExtra("stationId", "S99")).setup().get();
        // With a stationId the backend does not know and no location extra, the detail fails; its
        // progress dialog must be dismissed, not left showing.
        Idle.until("the failure", () -> "油站不存在".equals(Screens.snackbar(gone)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        gone.findViewById(R.id.btn_navigation).performClick();
        assertEquals("该油站暂无地理信息，无法导航", Screens.snackbar(gone));
        gone.findViewById(R.id.btn_to_pay).performClick();
        // Pay starts nothing and keeps the screen open.
        assertNull(shadowOf(gone).getNextStartedActivity());
        assertFalse(gone.isFinishing());
    }

    @Test
    public void introShowsPhotosOrSaysThereAreNone() {
        StationIntroActivity intro = intro("S01");
        assertEquals("加油站", text(intro, R.id.tv_station_property));
        intro.findViewById(R.id.rv_station_profile).performClick();
        // The photo screen starts only after a further load, hence the wait before taking it.
        Idle.until("the photos", () -> shadowOf(intro).peekNextStartedActivity() != null);
        Screens.next(intro, StationImageActivity.class);

        StationIntroActivity none = intro("S03");
        none.findViewById(R.id.rv_station_profile).performClick();
        Idle.until("the answer", () -> "暂无油站资料".equals(Screens.snackbar(none)));
    }

    private StationIntroActivity intro(String id) {
        StationDetailActivity detail = open(id, 2);
        detail.findViewById(R.id.btn_station_intro_detail).performClick();
        return Screens.next(detail, StationIntroActivity.class);
    }

    @Test
    public void allCommentsComePaged() {
        StationDetailActivity detail = open("S01", 2);
        detail.findViewById(R.id.rv_all_comment).performClick();
        StationCommentListActivity all = Screens.next(detail, StationCommentListActivity.class);
        ListView comments = (ListView) all.findViewById(R.id.lv_comment);
        Idle.until("page 1", () -> comments.getCount() == 10);
        // A negative distance pulls from the bottom, the opposite of the 300 used to refresh in
        // the map test, and loads the next page: 10 rows grow to 11.
        Screens.pull((SwipyRefreshLayout) all.findViewById(R.id.refresh_layout), -300);
        Idle.until("page 2", () -> comments.getCount() == 11);
    }

    @Test
    public void sharingEarnsBeansOnlyWhenLoggedIn() {
        // Logged out, sharing only shows the tip; logged in, the user's bean count is waited on
        // until it reaches 130.
        StationDetailActivity loggedOut = open("S01", 2);
        loggedOut.findViewById(R.id.share_link).performClick();
        assertEquals(loggedOut.getString(R.string.share_tip), Screens.snackbar(loggedOut));

        LocalBackend.login(backend, "13800000001");
        StationDetailActivity detail = open("S01", 2);
        detail.findViewById(R.id.share_link).performClick();
        Idle.until("the beans", () -> BaseApplication.getInstance().getUserInfo().getJindouNum() == 130);
    }
}
