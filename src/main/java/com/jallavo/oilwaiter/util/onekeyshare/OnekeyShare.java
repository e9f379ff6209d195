package com.jallavo.oilwaiter.util.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 一键分享：设置分享内容与回调后show()
 */
public class OnekeyShare {

    private final Platform.ShareParams mParams = new Platform.ShareParams();
    private ShareContentCustomizeCallback mCustomizeCallback;
    private PlatformActionListener mCallback;

    /**
     * Without an editing page there is nothing to skip: the share goes out as set.
     */
    public void setSilent(boolean silent) {
    }

    /**
     * Only the classic theme exists.
     */
    public void setTheme(OnekeyShareTheme theme) {
    }

    /**
     * No platform signs in here, so there is no SSO to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mParams.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        mParams.titleUrl = titleUrl;
    }

    public void setSite(String site) {
        mParams.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        mParams.siteUrl = siteUrl;
    }

    public void setText(String text) {
        mParams.text = text;
    }

    public void setImagePath(String imagePath) {
        mParams.imagePath = imagePath;
    }

    public void setUrl(String url) {
        mParams.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void show(Context context) {
        new OnekeyShareThemeImpl(mParams, mCustomizeCallback, mCallback).show(context);
    }
}
