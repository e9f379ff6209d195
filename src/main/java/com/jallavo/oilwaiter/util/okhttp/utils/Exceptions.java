/*
 * Helper that always throws IllegalArgumentException carrying the given message.
 */
package com.jallavo.oilwaiter.util.okhttp.utils;

public class Exceptions {
    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
