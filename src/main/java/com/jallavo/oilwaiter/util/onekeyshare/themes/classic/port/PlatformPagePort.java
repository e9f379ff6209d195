/*
 * Portrait variant of the classic platform page. It requests portrait orientation before the base
 * page's onCreate runs, and overrides newAdapter to return a portrait adapter for the platform
 * list.
 */
package com.jallavo.oilwaiter.util.onekeyshare.themes.classic.port;

import com.jallavo.oilwaiter.util.onekeyshare.OnekeyShareThemeImpl;
import com.jallavo.oilwaiter.util.onekeyshare.themes.classic.PlatformPage;
import com.jallavo.oilwaiter.util.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {
	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}
	
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformList) {
		return new PlatformPageAdapterPort(this, platformList);
	}
	
}
