/*
 * Wraps one payment status code that is fixed at construction and can only be read after that.
 */
package com.jallavo.oilwaiter.event;

/**
 * 微信支付结果：0 成功，-1 错误，-2 取消，-3~-5 其他失败
 */
public class EWechatPayResult {
    private int statusCode;

    public EWechatPayResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
