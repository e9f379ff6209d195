/*
 * Read-only result of a withdrawal request: an HTML page to show and its order code.
 */
package com.jallavo.oilwaiter.bean.finance;

/**
 * 提现申请页面
 */
public class WithdrawApplyPage {
    private String htmlContent;
    private String orderCode;

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
