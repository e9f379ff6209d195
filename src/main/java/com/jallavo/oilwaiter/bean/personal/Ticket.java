/*
 * Read-only holder of the ticket string returned for a card-binding verification code.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * 绑卡验证码凭证
 */
public class Ticket {
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
