/*
 * Stand-in for the Baidu map SDK (a renderer, not served by any registry): the state of one map
 * (where it looks, its markers, the user's position) and its listeners. A new status applies at
 * once: the status-change listener then gets it with the rectangle the view shows around the
 * target at that zoom. Its MapView draws it and reports taps on markers.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    private MapStatus status;
    final List<Marker> markers = new ArrayList<Marker>();
    MyLocationData myLocation;
    private boolean myLocationEnabled;
    private MyLocationConfiguration configuration;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
        status = withBounds(new MapStatus.Builder().build());
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Outside NORMAL mode the map moves to the new position. */
    public void setMyLocationData(MyLocationData data) {
        myLocation = myLocationEnabled ? data : null;
        if (myLocation != null && configuration != null
                && configuration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(status)
                    .target(new LatLng(data.latitude, data.longitude)).build()));
        }
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = withBounds(update.status);
        view.invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * The rectangle the view shows: at zoom z the world is 256 * 2^z pixels wide (Mercator, so a
     * degree of latitude takes more room away from the equator).
     */
    private MapStatus withBounds(MapStatus target) {
        double worldPixels = 256 * Math.pow(2, target.zoom);
        double lngSpan = view.widthPixels() * 360 / worldPixels;
        double latSpan = view.heightPixels() * 360 / worldPixels * Math.cos(Math.toRadians(target.target.latitude));
        LatLng northeast = new LatLng(target.target.latitude + latSpan / 2, target.target.longitude + lngSpan / 2);
        LatLng southwest = new LatLng(target.target.latitude - latSpan / 2, target.target.longitude - lngSpan / 2);
        return new MapStatus(target.target, target.zoom, new LatLngBounds(northeast, southwest));
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        if (overlay instanceof Marker) {
            markers.add((Marker) overlay);
        }
        view.invalidate();
        return overlay;
    }

    /** Called once, later on the main looper: there are no tiles to wait for. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    void markerTapped(Marker marker) {
        if (markerListener != null) {
            markerListener.onMarkerClick(marker);
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
