package com.jallavo.oilwaiter.event;

/**
 * 当用户未登录或已登录但登录已经失效时，此事件会发送到EventBus总线
 * 订阅改事件，
 * 需作相应判断并跳转到登录页面
 */
public class EReLogin {  /** 原因则需后台接口的返回值分析判断 */
}
