/*
 * Plain holder for a share platform's name, code and icon, with a getter and a setter for each
 * field.
 */
package com.jallavo.oilwaiter.bean;

/**
 * 分享平台（assets中的分享平台配置）
 */
public class Platform {
    private String name;
    private String code;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
