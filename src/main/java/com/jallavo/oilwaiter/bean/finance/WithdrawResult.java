/*
 * Read-only withdrawal outcome carrying a single status string.
 */
package com.jallavo.oilwaiter.bean.finance;

/**
 * 提现结果
 */
public class WithdrawResult {
    private String status;

    public String getStatus() {
        return status;
    }
}
