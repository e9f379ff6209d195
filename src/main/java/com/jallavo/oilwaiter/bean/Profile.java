/*
 * Holds the profile fields sent with an edit; all four are set together in the constructor.
 */
package com.jallavo.oilwaiter.bean;

/**
 * 个人资料（提交修改用）
 */
public class Profile {
    private String headPicUrl;
    private String nickname;
    private String email;
    private String mobileNo;

    public Profile(String headPicUrl, String nickname, String email, String mobileNo) {
        this.headPicUrl = headPicUrl;
        this.nickname = nickname;
        this.email = email;
        this.mobileNo = mobileNo;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    /**
     * This is the only setter, so the head picture address is the only field that can change after
     * construction.
     */
    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
