/*
 * Receives map SDK broadcasts and turns their action strings into a result code on a new
 * BaiduInitial: 0 for a failed permission check, 1 for success and 2 for a network error.
 */
package com.jallavo.oilwaiter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.station.BaiduInitial;

/** 百度地图监听器 */
public class MapSDKReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		BaiduInitial baiduInitial = new BaiduInitial();
		
		String action = intent.getAction();
		Log.d("map", action);
        if (action.equals("permission check error")) {
        	baiduInitial.setMapResult(0);
        } else if (action.equals("permission check ok")) {
        	// Only the success action sets the application's mMapInitialSuccess flag.
        	BaseApplication.getInstance().mMapInitialSuccess = true;
        	baiduInitial.setMapResult(1);
        } else if (action.equals("network error")) {
        	baiduInitial.setMapResult(2);
        }
	}

}
