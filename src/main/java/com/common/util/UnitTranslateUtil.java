package com.common.util;

/**
 * 
 * 公英制单位转换工具类，统一但不局限于提供英制单位转公制、公制转英制。
 * 
 */
public class UnitTranslateUtil {

	public static float cmToInch(float cm) {
		return cm / 2.54f;
	}

	public static float inchToCm(float inch) {
		return inch * 2.54f;
	}

	public static float inchToFoot(float inch) {
		return inch / 12f;
	}

	public static float footToInch(float foot) {
		return foot * 12f;
	}

	public static float kgToLbs(float kg) {
		return kg * 2.2046f;
	}

	public static float lbsToKg(float lbs) {
		return lbs / 2.2046f;
	}

	/**
	 * 170 cm gives 66.93 in, which rounds to 67, so the result is {5, 7}; 182 cm gives 71.65 in,
	 * which rounds to 72, so {6, 0}.
	 */
	public static int[] metricToBritishForHeight(int cm) {
		float inchHeight = cmToInch(cm);
		return new int[] { Math.round(inchHeight) / 12, Math.round(inchHeight) % 12 };
	}

	/**
	 * 5 ft 7 in gives 67 in, and 67 × 2.54 = 170.18 rounds to 170 cm.
	 */
	public static int britishToMetricForHeight(int feet, int inch) {
		int inchHeight = feet * 12 + inch;
		return (int) Math.round(inchHeight * 2.54);
	}
}
