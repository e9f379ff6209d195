/*
 * Fieldless enum whose constants act only as tags. Because ordinal() and name() follow declaration
 * order and exact spelling, reordering or renaming a constant changes what any stored or compared
 * value refers to.
 */
package com.jallavo.oilwaiter.bean;

/**
 * 核对Event事件发出者与接收者类名的枚举
 */
public enum EClassEventPost {
	/**
	 * 选择枪号activity
	 */
	SELECT_GUN_LIST_ACTIVITY,
	STATION_MAP_ACTIVITY,
	STATION_NEARBY_ACTIVITY,
	/**
	 * 个人中心
	 */
	PERSONAL_CENTER_FRAGMENT,
	/**
	 * 个人信息
	 */
	PROFILE_ACTIVITY,
	CAPITAL_ACCOUNT_ACTIVITY,
	/**
	 * 金融首页的消息
	 */
	FINANCE_FRAGMENT,
	/**
	 * 绑卡界面的EventBus标识
	 */
	BIND_CARD_ACITIVTY,
	/**
	 * 绑定银行卡的标记
	 */
	VERIFIED_CARD_ACTIVITY,
	/**
	 * 使用绑定银行卡界面的标记
	 */
	BOUND_CARD_ACTIVITY,
	/**
	 * 订单页面的EventBus标记
	 */
	DETAIL_NAVI,
	/**
	 * 订单页面的EventBus标记
	 */
	OIL_ORDER_DETAIL_ACTIVITY,
	/**
	 * 订单列表页面的EventBus标记
	 */
	OIL_ORDER_LIST_ACTIVITY,
	/**
	 * 选择充值方式页面的EventBus标记
	 */
	SELECT_PAY_WAY_ACTIVITY,

	HOME_STATION_LIST;

}
