/*
 * Holds one location outcome as a plain mutable record: the fix, the screen it is meant for, a
 * message for the user and a result code. Each field has its own getter and setter, and none of
 * them checks its value.
 */
package com.jallavo.oilwaiter.event;

import com.baidu.location.BDLocation;
import com.jallavo.oilwaiter.bean.EClassEventPost;

/**
 * Event with a location result for the screen named by classEventPost. result: 1 success, 2
 * failure.
 */
public class ENotifyLocationResult {
    private BDLocation location;
    private EClassEventPost classEventPost;
    private String tips;
    /**
     * Stays 0 until setResult is called, and 0 is neither of the codes the class comment lists.
     */
    private int result;

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public EClassEventPost getClassEventPost() {
        return classEventPost;
    }

    public void setClassEventPost(EClassEventPost classEventPost) {
        this.classEventPost = classEventPost;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
