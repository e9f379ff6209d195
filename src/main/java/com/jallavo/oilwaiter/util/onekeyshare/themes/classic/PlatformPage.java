package com.jallavo.oilwaiter.util.onekeyshare.themes.classic;

import com.jallavo.oilwaiter.util.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * 经典风格的分享平台选择：横屏与竖屏各有自己的格子适配器
 */
public class PlatformPage {

    private final OnekeyShareThemeImpl mImpl;
    private PlatformPageAdapter mAdapter;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        mImpl = impl;
    }

    public void onCreate() {
        mAdapter = newAdapter(mImpl.getPlatformList());
    }

    /**
     * The page is not a screen of its own, so there is no orientation to request: the adapter
     * that newAdapter gives fits the orientation.
     */
    protected void requestLandscapeOrientation() {
    }

    protected void requestPortraitOrientation() {
    }

    protected PlatformPageAdapter newAdapter(ArrayList<Object> platformList) {
        return new PlatformPageAdapter(this, platformList);
    }

    void onPlatformSelected(Platform platform) {
        mImpl.share(platform);
    }
}
