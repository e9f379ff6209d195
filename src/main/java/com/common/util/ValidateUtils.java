/*
 * Each check matches the regex against the whole string, and null always fails.
 */
package com.common.util;

/**
 * 表单校验工具类
 */
public class ValidateUtils {

    /**
     * 11位手机号
     */
    public static boolean Mobile(String str) {
        return str != null && str.matches("1\\d{10}");
    }

    public static boolean Email(String str) {
        return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 金额：整数或最多两位小数
     */
    public static boolean Number(String str) {
        return str != null && str.matches("\\d+(\\.\\d{1,2})?");
    }
}
