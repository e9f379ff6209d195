/*
 * Pulls the resultStatus value out of a semicolon-separated payment result string and keeps only
 * that value, ignoring the other parts.
 */
package com.jallavo.oilwaiter.bean.oilorder;

/**
 * 支付宝支付结果，解析 "resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // A part counts only if it both starts with the prefix and ends with a brace. For example,
        // "resultStatus={9000};memo={};result={}" yields "9000". If no part matches, or the input
        // is null, the status stays null, and a later matching part overwrites an earlier one.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
