/*
 * Five fieldless constants whose ordinals follow this declared order.
 */
package com.jallavo.oilwaiter.bean;

/**
 * 资金记录类型的枚举
 */
public enum FinanceType {
	ALL,
	RECHARGE,
	WITHDRAW,
	THOUSAND,
	OIL;
}
