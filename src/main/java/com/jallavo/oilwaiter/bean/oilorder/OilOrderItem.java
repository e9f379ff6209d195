/*
 * Read-only row of an oil order list: order code, station, status label, price and creation date
 * as strings, plus a numeric status and comment status.
 */
package com.jallavo.oilwaiter.bean.oilorder;

/**
 * 油款订单列表项
 */
public class OilOrderItem {
    private String orderCode;
    private String stationName;
    private String statusName;
    private String orderPrice;
    private String createDate;
    /**
     * Boxed, so an absent value stays null; unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer status;
    private Integer commentStatus;

    public String getOrderCode() {
        return orderCode;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getCommentStatus() {
        return commentStatus;
    }
}
