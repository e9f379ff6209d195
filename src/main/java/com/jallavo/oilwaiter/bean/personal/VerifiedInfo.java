/*
 * Mutable holder for real-name verification and card binding: holder name, certificate number,
 * bank code and name, card number, phone, province, city, verification code, ticket and a
 * verification flag. Every field has a plain getter and setter with no checks, so the object
 * carries whatever the caller last set, including null.
 */
package com.jallavo.oilwaiter.bean.personal;

import java.io.Serializable;

/**
 * 实名认证及绑卡信息
 */
public class VerifiedInfo implements Serializable {
    /**
     * Fixed at 1L so instances serialized before a field is added can still be read back; changing
     * it breaks that.
     */
    private static final long serialVersionUID = 1L;
    private String accountName;
    private String certNo;
    private String bankCode;
    private String bankName;
    private String bankAccountNo;
    private String phoneNo;
    private String province;
    private String city;
    private String validCode;
    private String ticket;
    /**
     * Boxed, so it is null until set; unboxing it without a check throws NullPointerException.
     */
    private Integer isVerification;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public Integer getIsVerification() {
        return isVerification;
    }

    public void setIsVerification(Integer isVerification) {
        this.isVerification = isVerification;
    }
}
