/*
 * Read-only record of one finance entry, holding its summary, direction, amount, status, paid
 * money and two creation times, all as unparsed strings.
 */
package com.jallavo.oilwaiter.bean.finance;

import java.io.Serializable;

/**
 * 理财记录
 */
public class FinanceHistory implements Serializable {
    /**
     * Fixed at 1L so data serialized before a field is added can still be read; changing it makes
     * older serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String summary;
    private String in_or_out;
    private String amount;
    private String status;
    private String payMoney;
    private String create_time;
    private String createDate;

    public String getSummary() {
        return summary;
    }

    public String getIn_or_out() {
        return in_or_out;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreateDate() {
        return createDate;
    }
}
