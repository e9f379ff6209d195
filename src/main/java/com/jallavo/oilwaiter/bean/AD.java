/*
 * Holds one banner entry's image path, link path and title, readable through getters only.
 */
package com.jallavo.oilwaiter.bean;

/**
 * 广告（轮播图）
 */
public class AD {
    private String imagerPath;
    private String linkPath;
    private String title;

    public String getImagerPath() {
        return imagerPath;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public String getTitle() {
        return title;
    }
}
