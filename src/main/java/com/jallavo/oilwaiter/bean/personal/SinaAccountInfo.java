/*
 * Read-only name and mobile number of the account linked to an ID card.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * 身份证关联的新浪账户
 */
public class SinaAccountInfo {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
