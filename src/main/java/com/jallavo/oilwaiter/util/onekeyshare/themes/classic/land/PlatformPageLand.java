/*
 * Landscape variant of the classic platform page. It requests landscape orientation before the
 * base page's onCreate runs, and overrides newAdapter to return a landscape adapter for the
 * platform list.
 */
package com.jallavo.oilwaiter.util.onekeyshare.themes.classic.land;

import com.jallavo.oilwaiter.util.onekeyshare.OnekeyShareThemeImpl;
import com.jallavo.oilwaiter.util.onekeyshare.themes.classic.PlatformPage;
import com.jallavo.oilwaiter.util.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}
	
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformList) {
		return new PlatformPageAdapterLand(this, platformList);
	}
	
}
