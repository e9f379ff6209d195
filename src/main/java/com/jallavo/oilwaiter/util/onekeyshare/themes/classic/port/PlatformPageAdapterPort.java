/*
 * Portrait grid adapter that adds nothing to the base class, so it keeps four columns and the same
 * click handling.
 */
package com.jallavo.oilwaiter.util.onekeyshare.themes.classic.port;

import com.jallavo.oilwaiter.util.onekeyshare.themes.classic.PlatformPage;
import com.jallavo.oilwaiter.util.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖屏：一行四个平台
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> platforms) {
        super(page, platforms);
    }
}
