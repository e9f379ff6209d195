/*
 * Read-only station comment: the commenter's name, the text, the creation date and an avatar path.
 */
package com.jallavo.oilwaiter.bean.station;

/**
 * 油站评论
 */
public class StationComment {
    private String cusName;
    private String content;
    private String createDate;
    private String headpicPath;

    public String getCusName() {
        return cusName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeadpicPath() {
        return headpicPath;
    }
}
