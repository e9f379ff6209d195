/*
 * Serializable holder of a date string and two Float figures, each of which stays null until its
 * setter runs.
 */
package com.jallavo.oilwaiter.bean.finance;

import java.io.Serializable;

/**
 * 新浪基金的收益的实体类
 */
public class SinaFundYield implements Serializable {
	/**
	 * Fixed version id; changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 收益日期
	 */
	private String date;
	/**
	 * 七日年创收益率
	 */
	private Float sevenIncomeLevel;
	/**
	 * 万份收益
	 */
	private Float wanIncomeLevel;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Float getSevenIncomeLevel() {
		return sevenIncomeLevel;
	}

	public void setSevenIncomeLevel(Float sevenIncomeLevel) {
		this.sevenIncomeLevel = sevenIncomeLevel;
	}

	public Float getWanIncomeLevel() {
		return wanIncomeLevel;
	}

	public void setWanIncomeLevel(Float wanIncomeLevel) {
		this.wanIncomeLevel = wanIncomeLevel;
	}
}
