/*
 * Thin wrapper over one location client: listeners registered here receive fixes between start and
 * stop.
 */
package com.jallavo.oilwaiter.util.baidumap;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位工具类：start()之后定位结果交给已注册的监听器
 */
public class LocationHelper {

    private LocationClient mLocationClient;

    public LocationHelper(Context context) {
        mLocationClient = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        // Registration goes straight to the client, so a listener added after start still receives
        // later fixes.
        mLocationClient.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        mLocationClient.unRegisterLocationListener(listener);
    }

    public void start() {
        mLocationClient.start();
    }

    /**
     * Stops fixes for every registered listener at once; listeners stay registered.
     */
    public void stop() {
        mLocationClient.stop();
    }
}
