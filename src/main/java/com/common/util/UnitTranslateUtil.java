package com.common.util;

/**
 * 
 * 公英制单位转换工具类，统一但不局限于提供英制单位转公制、公制转英制。
 * 
 */
public class UnitTranslateUtil {

	public static float cmToInch(float cm) {
		return (float) ((float) cm / (float) 2.54);
	}

	public static float inchToCm(float inch) {
		return (float) ((float) inch * (float) 2.54);
	}

	public static float inchToFoot(float inch) {
		return (float) ((float) inch / (float) 12);
	}

	public static float footToInch(float foot) {
		return (float) ((float) foot * (float) 12);
	}

	public static float kgToLbs(float kg) {
		return (float) ((float) kg * (float) 2.2046);
	}

	public static float lbsToKg(float lbs) {
		return (float) ((float) lbs / (float) 2.2046);
	}

	/**
	 * 170 cm gives 66.93 in, which rounds to 67, so the result is {5, 7}; 182 cm gives 71.65 in,
	 * which rounds to 72, so {6, 0}.
	 */
	public static int[] metricToBritishForHeight(int cm) {
		float inchHeight = cmToInch(cm);
		int[] bH = { Math.round(inchHeight) / 12, Math.round(inchHeight) % 12 };
		return bH;
	}

	/**
	 * 5 ft 7 in gives 67 in, and 67 × 2.54 = 170.18 rounds to 170 cm.
	 */
	public static int britishToMetricForHeight(int feet, int inch) {
		int inchHeight = feet * 12 + inch;
		return (int) Math.round(inchHeight * 2.54);
	}
}
