/*
 * Robolectric tests drive StationNearbyActivity against the backend held by AppTest, with the fix
 * set to PEOPLES_SQUARE. Each test opens the activity with a "source" extra and waits with
 * Idle.until until the network load has filled the list. Rows are read through row(), which asks
 * the adapter for fresh views. The tests cover loading the next page and the page index stepping
 * back after a failure, search and the partner filter, a start without a fix, and picking a
 * station as a result for paying.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The nearby list: paging, search, filter, picking a station for paying.
 */
@RunWith(RobolectricTestRunner.class)
public class StationNearbyActivityTest extends AppTest {

    /**
     * Every test in this class starts from PEOPLES_SQUARE, and the distances and nearest-first
     * order asserted below depend on it.
     */
    @Override
    protected String location() {
        return PEOPLES_SQUARE;
    }

    /**
     * setup() runs the full lifecycle. The wait for a first row means callers can read the list
     * without racing the first load. source picks the mode, for example SOURCE_INDEX to browse or
     * SOURCE_SELECT_GUN to return a station.
     */
    private StationNearbyActivity open(int source) {
        Intent intent = new Intent().putExtra("source", source);
        StationNearbyActivity activity = Robolectric.buildActivity(StationNearbyActivity.class, intent).setup().get();
        Idle.until("the first page", () -> list(activity).getCount() > 0);
        return activity;
    }

    static ListView list(StationNearbyActivity activity) {
        return (ListView) activity.findViewById(R.id.lv_station_list);
    }

    /**
     * Passing null as the view to recycle makes the adapter inflate a new row, so any position can
     * be read even when it is off screen. id selects the TextView whose text is returned.
     */
    static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNearestFirstTenAPageAndAFailedLoadMoreStepsBack() {
        StationNearbyActivity activity = open(StationNearbyActivity.SOURCE_INDEX);
        ListView list = list(activity);
        // The first page holds ten stations.
        assertEquals(10, list.getCount());
        assertEquals("中石化人民广场加油站", row(list, 0, R.id.tv_station_title));
        assertEquals("上海市黄浦区西藏中路200号", row(list, 0, R.id.tv_station_location));
        assertEquals("0.04km", row(list, 0, R.id.tv_station_distance));
        assertEquals("9.5折", row(list, 0, R.id.tv_min_discount));
        // Row 0 is a partner station, so its partner flag shows.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_partner_flag).getVisibility());

        SwipyRefreshLayout refresh = (SwipyRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
        // Pulling the layout loads the next page. Page two adds two stations, which makes 10 + 2 =
        // 12 rows.
        Screens.pull(refresh, -300);
        Idle.until("page 2", () -> list.getCount() == 12);
        assertEquals("中石化莘松路加油站", row(list, 11, R.id.tv_station_title));

        // With the backend stopped, the next page load must fail.
        backend.stop();
        Screens.pull(refresh, -300);
        // The layout's index advances to page 3 as soon as the pull starts, before any answer
        // arrives.
        assertEquals(3, refresh.index);
        Idle.until("the failure", () -> !refresh.isRefreshing());
        // The failure ends the refresh and steps the index back to 2, and the twelve rows already
        // loaded stay.
        assertEquals(2, refresh.index);
        assertEquals(12, list.getCount());
    }

    @Test
    public void searchesByNameAndFiltersPartners() {
        StationNearbyActivity activity = open(StationNearbyActivity.SOURCE_INDEX);
        ListView list = list(activity);
        MaterialEditText search = (MaterialEditText) activity.findViewById(R.id.et_search_station);
        search.setText("南京");
        // Setting the text alone is not enough. Sending the keyboard's search action is what runs
        // the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Idle.until("the search", () -> list.getCount() == 1);
        assertEquals("中石油南京路加油站", row(list, 0, R.id.tv_station_title));

        search.setText("北京东路");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Idle.until("an empty result", () -> list.getCount() == 0);

        // An empty query brings back the unfiltered first page of ten.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Idle.until("all again", () -> list.getCount() == 10);
        activity.findViewById(R.id.filter).performClick();
        // The filter menu is a popup window, so its content is taken from the latest popup
        // Robolectric recorded.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) menu.findViewById(R.id.rb_not_partner)).setChecked(true);
        menu.findViewById(R.id.tv_filter_confirm).performClick();
        // Choosing non-partners leaves three stations.
        Idle.until("non-partners", () -> list.getCount() == 3);
        assertEquals("壳牌福州路加油站", row(list, 0, R.id.tv_station_title));
    }

    @Test
    public void aSearchBeforeTheFirstFixWaitsForItAndTheMapOpensWithoutOne() {
        // Clearing the property leaves the location client without a fix when the activity starts.
        System.clearProperty(LocationClient.FIX_PROPERTY);
        // Earlier snackbars are dropped, so the assertion below only sees one shown by this
        // activity.
        Screens.forgetSnackbars();
        Intent intent = new Intent().putExtra("source", StationNearbyActivity.SOURCE_INDEX);
        ActivityController<StationNearbyActivity> controller = Robolectric.buildActivity(StationNearbyActivity.class, intent).setup();
        StationNearbyActivity activity = controller.get();
        // Starting without a fix shows a snackbar right away.
        assertNotNull(Screens.snackbar(activity));
        activity.findViewById(R.id.map).performClick();
        // The map opens even though there is still no fix.
        Screens.next(activity, StationMapActivity.class);
        // Pausing and resuming stands for coming back from the map.
        controller.pause().resume();

        // The fix only becomes available at this point. The search that follows still ends with
        // its single match.
        System.setProperty(LocationClient.FIX_PROPERTY, PEOPLES_SQUARE);
        MaterialEditText search = (MaterialEditText) activity.findViewById(R.id.et_search_station);
        search.setText("南京");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Idle.until("the search", () -> list(activity).getCount() == 1);
    }

    @Test
    public void pickingForPayingRefusesANonPartnerAndReturnsAPartner() {
        StationNearbyActivity activity = open(StationNearbyActivity.SOURCE_SELECT_GUN);
        ListView list = list(activity);
        // Row 2 is a non-partner. Position and id are both passed as 2.
        int nonPartner = 2;
        assertEquals("壳牌福州路加油站", row(list, nonPartner, R.id.tv_station_title));
        list.performItemClick(list.getChildAt(nonPartner), nonPartner, nonPartner);
        assertEquals(activity.getString(R.string.not_partners_when_select), Screens.snackbar(activity));
        // A refused pick shows the not_partners_when_select snackbar and leaves the list open.
        assertFalse(activity.isFinishing());

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        // Row 1 is a partner, so picking it finishes the list with result code 1 and its
        // stationId, S02.
        assertEquals("S02", shadowOf(activity).getResultIntent().getStringExtra("stationId"));
    }
}
