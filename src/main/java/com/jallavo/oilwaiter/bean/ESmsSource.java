package com.jallavo.oilwaiter.bean;

/**
 * 短信验证码及使用的界面
 */
public enum ESmsSource {
	/**
	 * 登录界面
	 */
	LOGIN,
	/**
	 * 新浪宝界面
	 */
	SINA;
}
