/*
 * Read-only oil bean income or expense entry: type name, pay date, numeric status and bean count,
 * where each Integer field is null when unset.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * 油豆收支记录
 */
public class OilBean {
    private String typeName;
    private String payDate;
    private Integer status;
    private Integer jindouNum;

    public String getTypeName() {
        return typeName;
    }

    public String getPayDate() {
        return payDate;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getJindouNum() {
        return jindouNum;
    }
}
