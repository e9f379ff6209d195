/*
 * Read-only account balance: the total as a Float, and the bonus and available balance as unparsed
 * strings.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * 新浪账户余额
 */
public class Balance {
    private Float balance;
    private String bonus;
    private String available_balance;

    public Float getBalance() {
        return balance;
    }

    public String getBonus() {
        return bonus;
    }

    public String getAvailable_balance() {
        return available_balance;
    }
}
