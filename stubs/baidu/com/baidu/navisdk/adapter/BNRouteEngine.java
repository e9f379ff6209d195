/*
 * Stand-in for the Baidu navigation SDK (a route engine, not served by any registry). It has no
 * road data: init() reports the engine ready, and planRoute() takes any two distinct nodes that
 * have coordinates as a route; both answer later, on the main looper.
 */
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BNRouteEngine {

    public interface InitListener {
        void onInitialized();
    }

    public interface PlanListener {
        void onRoutePlanned();

        void onRoutePlanFailed();
    }

    public static void init(Context context, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    /** A node at 0,0 has no coordinates (a location that was never fixed). */
    public static void planRoute(BNRoutePlanNode start, BNRoutePlanNode end, final PlanListener listener) {
        final boolean planned = located(start) && located(end)
                && (start.getLongitude() != end.getLongitude() || start.getLatitude() != end.getLatitude());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (planned) {
                    listener.onRoutePlanned();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
    }

    private static boolean located(BNRoutePlanNode node) {
        return node.getLongitude() != 0 || node.getLatitude() != 0;
    }
}
