/*
 * Stand-in for the Baidu map SDK (a renderer, not served by any registry): something drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
