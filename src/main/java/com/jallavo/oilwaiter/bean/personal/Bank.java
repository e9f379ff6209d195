/*
 * Bank entry with a name, code and icon; unlike most beans here it has setters, so it can be
 * filled field by field as entries are read.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * 银行（assets中的bank.xml）
 */
public class Bank {
    private String bankName;
    private String bankCode;
    private String icon;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
