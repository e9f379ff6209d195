/*
 * Part of the stand-in for the app's own backend: an account as USER_INFO answers it.
 */
package com.jallavo.oilwaiter.backend;

public class User {
    long id;
    String account;
    String email;
    String headpicPath;
    String nickName;
    int isVerification = 2;
    String isVerificationName;
    int isBindcard = 2;
    String isBindcardName;
    double creditLine;
    int jindouNum;
    int isSetSinaPassword = 2;
    String isSetSinaPasswordName;
    String realName;
    String identityCard;
    int accountStatus = 1;
    String accountStatusName;
    String shareUrl;
    String inviationCode = "";
    String cusInviationCode;
    String oilGoldRuleUrl;
    String inviteRuleUrl;
    /** the bound card */
    String bankCode;
    String bankName;
    String bankCard;
    String bankPhone;
    /** the balance at the payment provider */
    float balance;

    /**
     * Fills the names and addresses that follow from the other fields.
     */
    User describe(String baseUrl) {
        isVerificationName = isVerification == 1 ? "已认证" : "未认证";
        isBindcardName = isBindcard == 1 ? "已绑卡" : "未绑卡";
        isSetSinaPasswordName = isSetSinaPassword == 1 ? "已设置" : "未设置";
        accountStatusName = accountStatus == 2 ? "已冻结" : "正常";
        shareUrl = baseUrl + "/guest/app/share.html?code=" + cusInviationCode;
        oilGoldRuleUrl = baseUrl + "/guest/app/rule.html";
        inviteRuleUrl = baseUrl + "/guest/app/inviteRule.html";
        return this;
    }
}
