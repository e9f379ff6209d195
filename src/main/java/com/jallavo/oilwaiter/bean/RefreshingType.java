package com.jallavo.oilwaiter.bean;

/**
 * 我的下拉刷新和加载更多的类型标识枚举
 */
public enum RefreshingType {
	/**
	 * 下拉刷新
	 */
	REFRESH,
	/**
	 * 加载更多
	 */
	LOADMORE;
}
