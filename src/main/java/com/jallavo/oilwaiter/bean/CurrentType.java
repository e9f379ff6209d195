package com.jallavo.oilwaiter.bean;

/**
 * 当前报表周期的类型标识枚举
 */
public enum CurrentType {
	/**
	 * 当前日报
	 */
	day,
	/**
	 * 当前周报
	 */
	week,
	/**
	 * 当前月报
	 */
	month,
	/**
	 * 当前年报
	 */
	year;
}
