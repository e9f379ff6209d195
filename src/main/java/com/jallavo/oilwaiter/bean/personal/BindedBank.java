/*
 * Read-only bound bank card: the card number string and its bank code.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * 已绑定的银行卡
 */
public class BindedBank {
    private String bankCard;
    private String bankCode;

    public String getBankCard() {
        return bankCard;
    }

    public String getBankCode() {
        return bankCode;
    }
}
