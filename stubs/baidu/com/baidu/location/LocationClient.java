/*
 * Stand-in for the Baidu location SDK (a device service, not served by any registry). The device
 * is replaced by a setting: the system property "location.fix" = "lng,lat" or "lng,lat,locType"
 * (a GPS fix unless a locType is given). Without it every start reports
 * BDLocation.TypeCriteriaException (no fix). Each start() delivers one fix to the registered
 * listeners, later, on the main looper; stop() drops a fix not yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    public static final String FIX_PROPERTY = "location.fix";

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentFix();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        handler.post(deliver);
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }

    private static BDLocation currentFix() {
        BDLocation location = new BDLocation();
        String fix = System.getProperty(FIX_PROPERTY);
        if (fix == null) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        String[] parts = fix.split(",");
        location.setLongitude(Double.parseDouble(parts[0].trim()));
        location.setLatitude(Double.parseDouble(parts[1].trim()));
        location.setLocType(parts.length > 2 ? Integer.parseInt(parts[2].trim()) : BDLocation.TypeGpsLocation);
        return location;
    }
}
