/*
 * Read-only result of a recharge request: an HTML page to show and the order code that goes with
 * it.
 */
package com.jallavo.oilwaiter.bean.finance;

/**
 * 充值支付页面
 */
public class RechargePayPage {
    private String htmlContent;
    private String orderCode;

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
