/*
 * Stand-in for the Baidu map SDK (a renderer, not served by any registry): how the user's own position is
 * shown. Outside NORMAL the map follows the position.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    final LocationMode locationMode;

    /** enableDirection and customMarker (null: a plain dot) do not change the plain dot drawn. */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
    }
}
