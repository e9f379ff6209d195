/*
 * A plain mutable holder that groups the map and navigation check results with a tip text and an
 * EClassEventPost, so they can be passed around as one object. Every field starts as null and
 * changes only through its setter. Nothing here validates or interprets the values.
 */
package com.jallavo.oilwaiter.bean.station;

import com.jallavo.oilwaiter.bean.EClassEventPost;

/**
 * 百度地图初始化结果
 */
public class BaiduInitial {

    /**
     * 地图验证结果
     */
    private Integer mapResult;
    /**
     * 导航验证结果
     */
    private Integer naviResult;
    /**
     * 提示文本
     */
    private String tips;
    /**
     * 事件
     */
    private EClassEventPost classEventPost;

    public Integer getMapResult() {
        return mapResult;
    }

    public void setMapResult(Integer mapResult) {
        this.mapResult = mapResult;
    }

    public Integer getNaviResult() {
        return naviResult;
    }

    public void setNaviResult(Integer naviResult) {
        this.naviResult = naviResult;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public EClassEventPost getClassEventPost() {
        return classEventPost;
    }

    public void setClassEventPost(EClassEventPost classEventPost) {
        this.classEventPost = classEventPost;
    }
}
