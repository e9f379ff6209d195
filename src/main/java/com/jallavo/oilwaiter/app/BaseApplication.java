/*
 * Serves as the process-wide application object: onCreate stores a static instance and then builds
 * shared services in a fixed order. Those services are preferences, location tracking, app
 * directories, the SQLite database, the image loader, a DbUtils handle, optional crash logging and
 * the area database. The paths must exist before the DbUtils handle, crash logging and area
 * database are built, because those read getAppRootPath or getAppRootSDPath. Image loading goes
 * through one shared options object that each loadImage call rebuilds, and a listener fades in
 * each URI the first time it shows. The Baidu map SDK is set up on demand through
 * registerMapReceiver.
 */
package com.jallavo.oilwaiter.app;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.db.DBManager;
import com.jallavo.oilwaiter.receiver.MapSDKReceiver;
import com.jallavo.oilwaiter.receiver.StationLocationListener;
import com.jallavo.oilwaiter.util.ConfigFile;
import com.jallavo.oilwaiter.util.LogcatHelper;
import com.jallavo.oilwaiter.util.WriteAreaDB;
import com.jallavo.oilwaiter.util.baidumap.LocationHelper;
import com.jallavo.oilwaiter.util.imageloader.AuthImageDownloader;
import com.baidu.mapapi.SDKInitializer;
import com.common.util.SharePreUtil;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {
	/**
	 * Assigned at the start of onCreate; getInstance returns null before that.
	 */
	private static BaseApplication application;
	private String appRootPath, appRootSDPath, mPicPath;
	private static final int DB_VERSION = 1;// 数据库版本号
	private DbUtils mDbUtils;
	private SharePreUtil mSharePreUtil;
	private UserInfo mUserInfo;
	private DisplayImageOptions.Builder mBuilder;

	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mOptions;

	public static BaseApplication getInstance() {
		return BaseApplication.application;
	}

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	@Override
	public void onCreate() {
		// The static instance is set first because openDbControl, initCrashLogCat and initAreaDB
		// reach this object through getInstance().
		BaseApplication.application = this;
		init();
		if (mUserInfo != null) {
			Log.d("user", mUserInfo.getAccount());
		}
		initOrCreateAppFilePath();
		initDb();
		initImageLoader();
		openDbControl();
		initCrashLogCat();
		initAreaDB();
		ShareSDK.initSDK(this);
		super.onCreate();
	}
 
	private void init() {
		mSharePreUtil = SharePreUtil.getAppInstance(this);
		mLocationHelper = new LocationHelper(getApplicationContext());
		mLocationListener = new StationLocationListener();
		mLocationHelper.registerListener(mLocationListener);
	}

	/**
	 * Asks for a writable database right away, so any creation work the helper does runs at
	 * startup instead of on the first query.
	 */
	private void initDb() {
		DBManager helper = new DBManager(this, ConfigFile.getDbName(), null,
				DB_VERSION);
		helper.getWritableDatabase();
	}

	private void initImageLoader() {
		// The builder is kept and reused, so every setOptions call builds on the same builder.
		mBuilder = new DisplayImageOptions.Builder();
		setOptions(R.drawable.loading, R.drawable.load_fail);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.defaultDisplayImageOptions(mOptions)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.imageDownloader(new AuthImageDownloader(this))
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		mImageLoader.init(config);
	}

	/**
	 * Resets the shared options to the loading and failure drawables before displaying, so an
	 * earlier call's placeholders don't carry over.
	 */
	public void loadImage(String uri, ImageView view) {
		setOptions(R.drawable.loading, R.drawable.load_fail);
		mImageLoader.displayImage(uri, view, getOptions(), animateFirstListener);
	}

	public void loadImage(String uri, ImageView view,
			int placeholderResourceId, int errorResId) {
		setOptions(placeholderResourceId, errorResId);
		mImageLoader.displayImage(uri, view, getOptions(), animateFirstListener);
	}

	public DisplayImageOptions getOptions() {
		return mOptions;
	}

	/**
	 * Replaces the shared mOptions on every call; the Accept header map is handed to the
	 * downloader as extra data for each request.
	 */
	public void setOptions(int placeholderResourceId, int errorResId) {
		Map<String, String> parames = new HashMap<String, String>();
		parames.put("Accept", "text/html, image/gif, image/jpeg, *; q=.2, */*; q=.2");
	
		// considerExifParams is set twice, and the later false is the value the built options
		// hold.
		mOptions = mBuilder.extraForDownloader(parames).considerExifParams(true).showStubImage(placeholderResourceId).showImageOnLoading(placeholderResourceId)
				.showImageForEmptyUri(errorResId)
				.showImageOnFail(errorResId).considerExifParams(false)
				.cacheInMemory(true).cacheOnDisc(true).build();


	}
	
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so it records every URI shown in this process, across loader
		 * threads and all views.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Fades in over 500 ms only the first time a URI finishes loading; later loads of
				// the same URI appear at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	private void openDbControl() {
		mDbUtils = DbUtils.create(getInstance(), getInstance().getAppRootPath(),
				ConfigFile.getDbName());
	}

	/**
	 * The pic directory sits under the external-storage root, so createRootDir must run before
	 * createSubDir.
	 */
	private void initOrCreateAppFilePath() {
		appRootPath = getApplicationContext().getFilesDir().getAbsolutePath()
				+ "/" + ConfigFile.getAppRootDir();
		appRootSDPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + ConfigFile.getAppRootDir();
		mPicPath = appRootSDPath + "/pic/";
		createRootDir();
		createSubDir();
	}

	private void initCrashLogCat() {
		if (ConfigFile.isCrashLogcat()) {
			LogcatHelper crashHandler = LogcatHelper
					.getInstance(getInstance(), getAppRootSDPath());
			crashHandler.start();
		}
	}
	private void initAreaDB() {
		new WriteAreaDB(getInstance(), getAppRootPath());
	}
	private void createRootDir() {
		File root = new File(appRootPath);
		// mkdir creates one level only, so each directory's parent must already exist.
		if (!root.exists() && !root.isDirectory()) {
			root.mkdir();
		}

		File rootSD = new File(appRootSDPath);
		if (!rootSD.exists() && !rootSD.isDirectory()) {
			rootSD.mkdir();
		}
	}

	private void createSubDir() {
		File file = new File(mPicPath);
		if (!file.exists() && !file.isDirectory()) {
			file.mkdir();
		}
	}

	public String getAppRootPath() {
		return appRootPath;
	}
  
	public String getAppRootSDPath() {
		return appRootSDPath;
	}

	public SharePreUtil getSharePreUtil() {
		return mSharePreUtil;
	}

	public DbUtils getDbUtils() {
		return mDbUtils;
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public void setUserInfo(UserInfo mUserInfo) {
		this.mUserInfo = mUserInfo;
	}

	/**
	 * Login state lives in preferences under "login" and defaults to false, so it survives
	 * restarts, unlike mUserInfo.
	 */
	public boolean isLogin() {
		return mSharePreUtil.getBooleanPresByKey("login",false);
	}

	public void setLogin(boolean isLogin) {
		this.mSharePreUtil.saveBooleanPresByKey("login",isLogin);
	}
	
	// 定位工具
	private LocationHelper mLocationHelper;
	private StationLocationListener mLocationListener;
	private MapSDKReceiver mMapReceiver;
	/**
	 * Both registerMapReceiver and unregisterMapReceiver act only while this flag is false.
	 */
	public boolean mMapInitialSuccess = false;

	public void unregisterLocationListener() {
		mLocationHelper.unregisterListener(mLocationListener);
	}

	public LocationHelper getLocationHelper() {
		return mLocationHelper;
	}

	public StationLocationListener getLocationListener() {
		return mLocationListener;
	}

	public void registerMapReceiver() {
		if (!mMapInitialSuccess) {
			// Initializes the map SDK, then listens for its permission-check success,
			// permission-check error and network-error broadcasts.
			SDKInitializer.initialize(getApplicationContext());
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_OK);
			iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
			iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
			mMapReceiver = new MapSDKReceiver();
			registerReceiver(mMapReceiver, iFilter);
		}
	}

	public void unregisterMapReceiver() {
		if (!mMapInitialSuccess) {
			unregisterReceiver(mMapReceiver);
		}
	}

	public String getPicPath() {
		return mPicPath;
	}

	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public String getVersionName() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Returns 0 if the package lookup fails.
	 */
	public int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
 
}
