/*
 * Stand-in for the Baidu map SDK (a renderer, not served by any registry): what addOverlay draws.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
