/*
 * Exercises the home tab's station list under Robolectric with the location set to PEOPLES_SQUARE:
 * the partner list, the filter that switches to all stations, a pull-down refresh after the nearby
 * screen has been opened, a pull-up before the first location fix, and a banner's link. Each test
 * builds HomeActivity and waits on list counts, which include the list's header row.
 */
package com.jallavo.oilwaiter.fragment.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.location.LocationClient;
import com.jallavo.oilwaiter.AppTest;
import com.jallavo.oilwaiter.Idle;
import com.jallavo.oilwaiter.LocalBackend;
import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.Screens;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.activity.HomeActivity;
import com.jallavo.oilwaiter.activity.gasstation.StationNearbyActivity;
import com.jallavo.oilwaiter.customview.autoscroller.AutoScrollerViewLayout;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab's stations: partners near the user, the all-stations filter, a refresh after the
 * nearby list has been open, and a banner's page.
 */
@RunWith(RobolectricTestRunner.class)
public class OilFragmentTest extends AppTest {

    @Override
    protected String location() {
        // Gives the home screen a location so its station requests can run.
        return PEOPLES_SQUARE;
    }

    @Test
    public void listsPartnersThenAllAndStillRefreshesAfterTheNearbyList() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ListView list = (ListView) home.get().findViewById(R.id.lv_station_list);
        // the header, then the 8 valid partner stations
        Idle.until("the partner stations", () -> list.getCount() == 9);

        home.get().findViewById(R.id.oil_station_filter).performClick();
        // The filter is a popup window whose content is a list of options; position 1 selects all
        // stations.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) filter.getContentView();
        options.performItemClick(options.getChildAt(1), 1, 1);
        // Switching the filter reloads the list, now 11 rows including the header.
        Idle.until("all valid stations, a page of them", () -> list.getCount() == 11);

        home.get().findViewById(R.id.gas_station_nearby).performClick();
        // Home is paused while the nearby screen is open and resumed after, the lifecycle a real
        // navigation goes through, before its refresh is tried.
        home.pause();
        StationNearbyActivity nearby = Screens.next(home.get(), StationNearbyActivity.class);
        Idle.until("the nearby list", () -> ((ListView) nearby.findViewById(R.id.lv_station_list)).getCount() > 0);
        home.resume();
        SwipyRefreshLayout refresh = (SwipyRefreshLayout) home.get().findViewById(R.id.swipe_refresh_layout);
        // A positive distance pulls down, a refresh, which must still complete after the pause and
        // resume.
        Screens.pull(refresh, 300);
        Idle.until("the home refresh", () -> !refresh.isRefreshing());
    }

    @Test
    public void aPullUpBeforeTheFirstFixWaitsForIt() {
        // Without the fix property there is no location, and home shows a snackbar for it.
        System.clearProperty(LocationClient.FIX_PROPERTY);
        Screens.forgetSnackbars();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(Screens.snackbar(home));
        System.setProperty(LocationClient.FIX_PROPERTY, PEOPLES_SQUARE);
        // The fix is supplied only now, and the pull-up then yields the same 9 rows as a normal
        // first load.
        Screens.pull((SwipyRefreshLayout) home.findViewById(R.id.swipe_refresh_layout), -300);
        Idle.until("the partner stations", () -> ((ListView) home.findViewById(R.id.lv_station_list)).getCount() == 9);
    }

    @Test
    public void aBannerWithALinkOpensItsPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AutoScrollerViewLayout banners = (AutoScrollerViewLayout) home.findViewById(R.id.oil_ad_scroller);
        Idle.until("the banners", () -> banners.getAutoScrollViewPager().getChildCount() > 0);
        View banner = banners.getAutoScrollViewPager().getChildAt(0).findViewById(R.id.iv_pic);
        banner.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the backend's /guest/app/ path plus a lower-case .html name, which the
        // replace strips so any page name passes.
        assertEquals(backend.url() + "/guest/app/", page.getStringExtra("url").replaceAll("[a-z]+\\.html$", ""));
    }
}
