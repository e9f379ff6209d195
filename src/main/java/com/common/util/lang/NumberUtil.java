package com.common.util.lang;

import android.annotation.SuppressLint;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 浮点型工具类
 */
public class NumberUtil {
	/**
	 * 
	 * Rounds the value to two decimal places; trailing zeros are not kept in
	 * the returned Double.
	 * 
	 * @param value
	 * @return
	 */
	public static Double format(Double value) {
		if (value == null) {
			return null;
		}
		// Locale.US fixes '.' as the separator so Double.valueOf can parse the result. For
		// example, 3.14159 becomes "3.14", which gives 3.14.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(df.format(value));
	}
	
	@SuppressLint("NewApi")
	public static String getDigits(double finalMoney, int digits) {
		DecimalFormat formater = new DecimalFormat();
		formater.setMaximumFractionDigits(digits);
		formater.setGroupingSize(0);
		// FLOOR rounds toward negative infinity, so (2.999, 2) gives "2.99". The default locale's
		// separator is used.
		formater.setRoundingMode(RoundingMode.FLOOR);
		return formater.format(finalMoney);
	}
}
