/*
 * Loads config.properties from the application's assets once, in a static initializer, and exposes
 * its keys through static getters for logging switches, crash handling, the storage root and
 * database names. Flag getters turn the stored text into a boolean, and string getters return the
 * stored value as it is.
 */
package com.jallavo.oilwaiter.util;

import com.jallavo.oilwaiter.app.BaseApplication;

import java.io.InputStream;
import java.util.Properties;

public class ConfigFile {

	private static Properties prop = null;

	static {
		// Runs on the first use of the class, so BaseApplication.getInstance() must already return
		// the application; a load error is only printed.
		try {
			prop = new Properties();
			InputStream is = BaseApplication.getInstance().getAssets().open("config.properties");
			try {
				prop.load(is);
			} finally {
				// Closing in finally releases the asset stream even when load throws.
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isOpenSystem() {
		// Boolean.valueOf gives true only for the text "true" in any letter case, and false for
		// any other text.
		return Boolean.valueOf(prop.get("is_system").toString());
	}

	public static boolean isOpenDebug() {
		return Boolean.valueOf(prop.get("is_debug").toString());
	}

	public static boolean isOpenVerbose() {
		return Boolean.valueOf(prop.get("is_verbose").toString());
	}

	public static boolean isOpenInfo() {
		return Boolean.valueOf(prop.get("is_info").toString());
	}

	public static boolean isOpenWarn() {
		return Boolean.valueOf(prop.get("is_warn").toString());
	}

	public static boolean isOpenError() {
		return Boolean.valueOf(prop.get("is_error").toString());
	}

	public static boolean isCrashhandlerOpen() {
		return Boolean.valueOf(prop.get("is_crashhandler_open").toString());
	}

	public static boolean isCrashLogcat() {
		return Boolean.valueOf(prop.get("is_crash_logcat").toString());
	}

	public static String getAppRootDir() {
		return prop.getProperty("app_root_dir");
	}

	public static String getLogTag() {
		return prop.getProperty("log_tag");
	}

	public static String getSharePreferenceName() {
		return prop.getProperty("sharepreference_name");
	}

	public static String getDbName() {
		return prop.getProperty("db_name");
	}

	public static String getAreaDbName() {
		return prop.getProperty("area_db_name");
	}

}
