/*
 * Stand-in for the Baidu map SDK (a renderer, not served by any registry): a marker on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final int zIndex;
    final LatLng position;
    final BitmapDescriptor icon;

    Marker(int zIndex, LatLng position, BitmapDescriptor icon) {
        this.zIndex = zIndex;
        this.position = position;
        this.icon = icon;
    }

    public int getZIndex() {
        return zIndex;
    }
}
