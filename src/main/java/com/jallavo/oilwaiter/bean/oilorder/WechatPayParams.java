/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.jallavo.oilwaiter.bean.oilorder;

public class WechatPayParams {}
