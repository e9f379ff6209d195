/*
 * Carries eight version-check values, each set and read through plain getters and setters, with
 * isNull as the one check over them. Every field is a reference type and starts null, so a freshly
 * built instance reports isNull() true until all eight setters have been given non-null values.
 */
package com.jallavo.oilwaiter.bean;

/**
 * 版本所需信息
 */

public class CheckBean {

    private String version;
    private Integer versionCode;
    private String versionDesc;
    private String versionDetailUrl;
    private String versionTime;
    private Integer isForce;
    private String source;
    private String downUrl;

    /**
     * Returns true as soon as any one of the eight fields is null, and an empty string still
     * counts as present. Example: all fields set except downUrl gives true, while all eight set
     * gives false.
     */
    public boolean isNull(){
        return  version == null || versionCode == null || versionDesc == null ||
                versionDetailUrl == null || versionTime == null ||isForce == null ||
                source == null || downUrl == null;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersionDetailUrl() {
        return versionDetailUrl;
    }

    public void setVersionDetailUrl(String versionDetailUrl) {
        this.versionDetailUrl = versionDetailUrl;
    }

    public String getVersionTime() {
        return versionTime;
    }

    public void setVersionTime(String versionTime) {
        this.versionTime = versionTime;
    }

    public Integer getIsForce() {
        return isForce;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
