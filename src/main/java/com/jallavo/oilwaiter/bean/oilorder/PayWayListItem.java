/*
 * Row values for a pay-way list: an int icon, a label and a usability flag, all filled by the
 * single constructor.
 */
package com.jallavo.oilwaiter.bean.oilorder;

/**
 * Bean
 */
public class PayWayListItem {
    // 图标
    private int icon;
    // 文字信息
    private String payWayName;
    // 是否可使用
    private boolean isUsable;

    public PayWayListItem(int icon, String payWayName, boolean isUsable) {
        this.icon = icon;
        this.payWayName = payWayName;
        this.isUsable = isUsable;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public boolean isUsable() {
        return isUsable;
    }

    /**
     * Named setUsable alongside isUsable, so bean introspection sees a boolean property called
     * usable, not isUsable.
     */
    public void setUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }
}
