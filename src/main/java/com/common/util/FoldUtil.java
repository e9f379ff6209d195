package com.common.util;

/**
 * 
 * 兼容性处理工具类
 *
 */
public class FoldUtil {
	//4.3版本
	public static final boolean IS_JBMR2 = android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
	//4.0版本
	public static final boolean IS_ISC = android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	//2.3.3版本
	public static final boolean IS_GINGERBREAD_MR1 = android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.GINGERBREAD_MR1;

}
