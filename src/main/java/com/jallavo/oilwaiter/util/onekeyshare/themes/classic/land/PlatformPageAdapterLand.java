/*
 * Landscape grid adapter that differs from the base class only in its column count.
 */
package com.jallavo.oilwaiter.util.onekeyshare.themes.classic.land;

import com.jallavo.oilwaiter.util.onekeyshare.themes.classic.PlatformPage;
import com.jallavo.oilwaiter.util.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 横屏：一行六个平台
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> platforms) {
        super(page, platforms);
    }

    @Override
    public int getColumns() {
        // Six per row instead of the base class's four, so the same platforms fill fewer rows.
        return 6;
    }
}
