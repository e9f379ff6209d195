/*
 * Encodes bytes as one Base64 line with no line breaks.
 */
package com.common.util.security;

import android.util.Base64;

/**
 * Base64编码工具类
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
