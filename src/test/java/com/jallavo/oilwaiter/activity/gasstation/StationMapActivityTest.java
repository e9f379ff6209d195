/*
 * Goes from the nearby list to the station map through the intent the list starts, then zooms out.
 * It taps a marker found by converting its coordinates to screen pixels and checks the detail and
 * route actions. The nearby activity is paused while the map is shown and resumed after the map is
 * destroyed, to check its pull-to-refresh still works.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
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
import org.robolectric.android.controller.ActivityController;

/**
 * The station map opened from the nearby list: stations in view, zooming out, picking a marker,
 * its detail; the list still refreshes after the map has closed.
 */
@RunWith(RobolectricTestRunner.class)
public class StationMapActivityTest extends AppTest {

    @Override
    protected String location() {
        // Overrides AppTest's location so the map opens on the station named below.
        return PEOPLES_SQUARE;
    }

    @Test
    public void showsStationsInViewAndOpensTheTappedOne() {
        ActivityController<StationNearbyActivity> nearby = Robolectric.buildActivity(StationNearbyActivity.class,
                new Intent().putExtra("source", StationNearbyActivity.SOURCE_INDEX)).setup();
        ListView list = StationNearbyActivityTest.list(nearby.get());
        // Both the filled list and the map SDK flag are waited on before the map is opened.
        Idle.until("the list and the map SDK", () -> list.getCount() > 0 && BaseApplication.getInstance().mMapInitialSuccess);
        nearby.get().findViewById(R.id.map).performClick();
        nearby.pause();
        ActivityController<StationMapActivity> map = Robolectric.buildActivity(StationMapActivity.class,
                shadowOf(nearby.get()).getNextStartedActivity()).setup();
        Idle.until("the stations in view", () -> name(map.get()).equals("中石化人民广场加油站"));

        for (int i = 0; i < 3; i++) {
            // each zoom reloads; answers may overtake each other, so one at a time
            map.get().findViewById(R.id.size_down).performClick();
            // Each round waits 300 ms of wall-clock time rather than for a condition, giving that
            // zoom's reload time to answer before the next click.
            long answered = System.currentTimeMillis() + 300;
            Idle.until("the reload", () -> System.currentTimeMillis() > answered);
        }
        MapView mapView = (MapView) map.get().findViewById(R.id.station_map);
        MapStatus status = mapView.getMap().getMapStatus();
        // Three zoom-outs must leave the level at exactly 15.
        assertEquals(15f, status.zoom, 0);
        // Linear mapping from the visible bounds to pixels: a longitude halfway between the west
        // and east edges gives width / 2, and latitude is measured down from the north edge
        // because screen y grows downward.
        float x = (float) ((121.4790 - status.bound.southwest.longitude)
                / (status.bound.northeast.longitude - status.bound.southwest.longitude) * mapView.getWidth());
        float y = (float) ((status.bound.northeast.latitude - 31.2350)
                / (status.bound.northeast.latitude - status.bound.southwest.latitude) * mapView.getHeight());
        // The tap is resent on each poll, since the marker may not exist until the wider reload
        // lands; the loop ends when the picked station's name shows.
        Idle.until("the wider view", () -> {
            long now = SystemClock.uptimeMillis();
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            return name(map.get()).equals("中石油南京路加油站");
        });

        map.get().findViewById(R.id.map_station_detail).performClick();
        Intent detail = shadowOf(map.get()).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S02", detail.getStringExtra("stationId"));

        map.get().findViewById(R.id.map_station_gohere).performClick();
        Idle.until("the route", () -> shadowOf(map.get()).peekNextStartedActivity() != null);
        Screens.next(map.get(), StationGuideActivity.class);

        map.pause().stop().destroy();
        nearby.resume();
        SwipyRefreshLayout refresh = (SwipyRefreshLayout) nearby.get().findViewById(R.id.swipe_refresh_layout);
        Screens.pull(refresh, 300);
        Idle.until("the list's refresh", () -> !refresh.isRefreshing());
        // The refresh ending with a non-empty list shows the list still loads after the map has
        // closed.
        assertFalse(list.getCount() == 0);
    }

    private static String name(StationMapActivity map) {
        return StationDetailActivityTest.text(map, R.id.map_station_name);
    }
}
