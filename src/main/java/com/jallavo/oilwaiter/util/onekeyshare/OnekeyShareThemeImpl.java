/*
 * Runs one share. It builds a Platform for each name in the list, lets the customize callback edit
 * the share parameters for the chosen platform, then attaches the result listener and shares. show
 * does this for the first listed platform without asking the user.
 */
package com.jallavo.oilwaiter.util.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享的执行：内容交给ShareContentCustomizeCallback修改后由平台分享，平台的结果交给回调
 */
public class OnekeyShareThemeImpl {

    /** the platforms offered, by name; show() shares to the first */
    static final List<String> PLATFORMS = Arrays.asList("WechatMoments", "Wechat", "QQ", "SinaWeibo");

    /**
     * The same object that OnekeyShare filled in, not a copy, so edits made by the customize
     * callback stay for later shares.
     */
    private final Platform.ShareParams mParams;
    private final ShareContentCustomizeCallback mCustomizeCallback;
    private final PlatformActionListener mCallback;

    OnekeyShareThemeImpl(Platform.ShareParams params, ShareContentCustomizeCallback customizeCallback,
                         PlatformActionListener callback) {
        mParams = params;
        mCustomizeCallback = customizeCallback;
        mCallback = callback;
    }

    /**
     * Builds new Platform objects on every call, in list order.
     */
    public ArrayList<Object> getPlatformList() {
        ArrayList<Object> platforms = new ArrayList<Object>();
        for (String name : PLATFORMS) {
            platforms.add(new Platform(name));
        }
        return platforms;
    }

    public void share(Platform platform) {
        if (mCustomizeCallback != null) {
            // Runs before sharing and may change the parameters for this platform.
            mCustomizeCallback.onShare(platform, mParams);
        }
        platform.setPlatformActionListener(mCallback);
        platform.share(mParams);
    }

    void show(Context context) {
        // Always shares to index 0 of a freshly built list.
        share((Platform) getPlatformList().get(0));
    }
}
