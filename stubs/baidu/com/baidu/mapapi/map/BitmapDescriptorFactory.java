/*
 * Stand-in for the Baidu map SDK (a renderer, not served by any registry).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    /** Needs no Context: the drawable is read when the marker is drawn. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
