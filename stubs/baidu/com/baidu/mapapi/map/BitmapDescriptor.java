/*
 * Stand-in for the Baidu map SDK (a renderer, not served by any registry): a marker picture, by
 * drawable resource id.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
