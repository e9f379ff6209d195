/*
 * Wraps one string, baseDataVersionArea, behind a plain getter and setter, and it stays null until
 * set.
 */
package com.jallavo.oilwaiter.bean.common;

/**
 * Bean类 AreaDataVersionInfo 公共业务的返回数据的源数据字段
 */
public class AreaDataVersionInfo {
    private String baseDataVersionArea;

    public String getBaseDataVersionArea() {
        return baseDataVersionArea;
    }

    public void setBaseDataVersionArea(String baseDataVersionArea) {
        this.baseDataVersionArea = baseDataVersionArea;
    }
}
