/*
 * Starts the navigation engine on construction, then plans routes from a location fix to a gas
 * station and reports each step to the navigation view. The view gets type 2 first, then type 1
 * when the engine's init listener fires. A planned route reaches the view as jumpToNavigator with
 * the start node, and a failure reaches it as routePlanFailed.
 */
package com.jallavo.oilwaiter.util.baidumap;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.navisdk.adapter.BNRouteEngine;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.jallavo.oilwaiter.bean.station.GasStation;

import mvp.appsoftdev.oilwaiter.view.oil.INavigationView;

/**
 * 百度导航工具类：初始化导航引擎（通过setNaviInteType报告：2 初始化中，1 可用），从定位点到油站规划路线
 */
public class BaiduNaviHelper {

    private final INavigationView mNavigationView;

    public BaiduNaviHelper(Activity activity, INavigationView navigationView) {
        mNavigationView = navigationView;
        // Set before init is called, so the view shows the engine as not ready even if the
        // listener fires right away.
        mNavigationView.setNaviInteType(2);
        BNRouteEngine.init(activity, new BNRouteEngine.InitListener() {
            @Override
            public void onInitialized() {
                mNavigationView.setNaviInteType(1);
            }
        });
    }

    /**
     * Reports jumpToNavigator with the start node, or routePlanFailed (also without a fix).
     */
    public void routeplanToNavi(BDLocation from, GasStation to) {
        // With no fix, the start node falls back to longitude 0, latitude 0.
        final BNRoutePlanNode start = from == null ? new BNRoutePlanNode(0, 0, "我的位置")
                : new BNRoutePlanNode(from.getLongitude(), from.getLatitude(), "我的位置");
        // Longitude comes before latitude here, the same order the start node uses.
        BNRoutePlanNode end = new BNRoutePlanNode(to.getLng(), to.getLat(), to.getName());
        BNRouteEngine.planRoute(start, end, new BNRouteEngine.PlanListener() {
            @Override
            public void onRoutePlanned() {
                // The same start node built above is handed on, which is why it is declared final.
                mNavigationView.jumpToNavigator(start);
            }

            @Override
            public void onRoutePlanFailed() {
                mNavigationView.routePlanFailed();
            }
        });
    }
}
