/*
 * Read-only recharge outcome carrying a single status string.
 */
package com.jallavo.oilwaiter.bean.finance;

/**
 * 充值结果
 */
public class RechargeResult {
    private String status;

    public String getStatus() {
        return status;
    }
}
