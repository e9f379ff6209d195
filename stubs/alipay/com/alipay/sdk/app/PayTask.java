/*
 * Stand-in for the Alipay SDK (a payment provider, not served by any registry). There is no
 * payment behind it: every order comes back unpaid, as a user-cancelled result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once, with the result text "resultStatus={6001};memo={...};result={}".
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
