/*
 * Backs a grid of share platforms for the page: it reports the platform count and the column
 * count, and hands a clicked position back to the page as that platform's share.
 */
package com.jallavo.oilwaiter.util.onekeyshare.themes.classic;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * 分享平台格子：每行若干个平台，选中一个即分享到该平台
 */
public class PlatformPageAdapter {

    private final PlatformPage mPage;
    /**
     * Every entry must be a Platform, because onItemClick casts it.
     */
    private final ArrayList<Object> mPlatforms;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> platforms) {
        mPage = page;
        mPlatforms = platforms;
    }

    /** platforms in a row */
    public int getColumns() {
        return 4;
    }

    public int getCount() {
        return mPlatforms.size();
    }

    public void onItemClick(int position) {
        // position must lie between 0 and getCount() - 1, or get throws.
        mPage.onPlatformSelected((Platform) mPlatforms.get(position));
    }
}
