/*
 * Read-only payment page result: the order number and the HTML content to display.
 */
package com.jallavo.oilwaiter.bean.oilorder;

/**
 * 新浪支付页面
 */
public class SinapayPageResult {
    private String orderNo;
    private String htmlContent;

    public String getOrderNo() {
        return orderNo;
    }

    public String getHtmlContent() {
        return htmlContent;
    }
}
