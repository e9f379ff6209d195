/*
 * Names the share page styles, of which CLASSIC is the only one.
 */
package com.jallavo.oilwaiter.util.onekeyshare;

/**
 * 一键分享的界面风格
 */
public enum OnekeyShareTheme {
    CLASSIC
}
