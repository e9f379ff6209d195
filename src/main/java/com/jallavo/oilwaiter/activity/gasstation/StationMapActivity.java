/*
 * Shows gas stations on a Baidu map around the user and lets the user pick one to view in detail
 * or to navigate to. The first station list and location come from the intent. Later fixes arrive
 * as ENotifyLocationResult events tagged STATION_MAP_ACTIVITY: each one updates the my-location
 * layer, and the first accepted one also centres the map and draws the markers. From then on,
 * every finished pan or zoom asks the presenter for the stations inside the visible bounds, and
 * the results return through refreshMap to be redrawn. mStationList, mIndex and isFirst are shared
 * by these paths. mIndex picks the station that the name label, the navigation button and the
 * detail button use.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.event.EFinishActivity;
import com.jallavo.oilwaiter.event.ENotifyLocationResult;
import com.jallavo.oilwaiter.receiver.StationLocationListener;
import com.jallavo.oilwaiter.util.baidumap.BaiduNaviHelper;
import com.jallavo.oilwaiter.util.baidumap.LocationHelper;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.oil.IStationMapPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.StationMapPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.INavigationView;
import mvp.appsoftdev.oilwaiter.view.oil.IStationMapView;

public class StationMapActivity extends BaseActivity implements
		IStationMapView, INavigationView {

	@ViewInject(R.id.map_title)
	private TitleBar mTitleBar;

	@ViewInject(R.id.map_compass)
	private ImageView mCompass;

	@ViewInject(R.id.station_map)
	private MapView mMap;

	@ViewInject(R.id.size_down)
	private ImageView mSizeDown;

	@ViewInject(R.id.size_up)
	private ImageView mSizeUp;

	@ViewInject(R.id.map_station_gohere)
	private Button mGoHere;

	@ViewInject(R.id.station_map)
	private MapView mMapView;

	@ViewInject(R.id.map_station_name)
	private UniTextView mName;

	@ViewInject(R.id.map_station_detail)
	private Button mDetail;

	private BaiduMap mBaiduMap;

	/**
	 * These are the marker icons. click marks the selected station, notcoo marks a station whose
	 * getIsPartners() is 1, and normal marks every other station.
	 */
	private BitmapDescriptor normal = BitmapDescriptorFactory
			.fromResource(R.drawable.index_ic_map_cheng);

	private BitmapDescriptor click = BitmapDescriptorFactory
			.fromResource(R.drawable.index_ic_map_hong);

	private BitmapDescriptor notcoo = BitmapDescriptorFactory
			.fromResource(R.drawable.index_ic_map_hui);

	/**
	 * Holds the zoom level last computed by the zoom buttons. Each button reloads it from the live
	 * map status first.
	 */
	private float zoomSize = 18.0f;

	/**
	 * Shown in the name label when there are no stations. The navigation and detail buttons
	 * compare the label text against it to decide whether any station is selected.
	 */
	private final String NO_STATION = "--";

	private IStationMapPresenter mStationMapPresenter;

	private LatLngBounds mLatLngBounds;

	/**
	 * Position in mStationList of the selected station. initMark sets it to 0 whenever it draws at
	 * least one station, and a marker tap sets it to that marker's z-index.
	 */
	private Integer mIndex;

	private BDLocation mLocation;

	private ArrayList<GasStation> mStationList;

	private MyLocationConfiguration.LocationMode mCurrentMode;

	private LocationHelper mLocationHelper;

	private StationLocationListener mLocationListener;

	/**
	 * Stays true until the first accepted location event, even when the intent supplied a
	 * location. Until then, finished map moves fetch nothing and marker taps are ignored.
	 */
	private boolean isFirst = true;

	/**
	 * Holds -1 when the intent has no "isPartners" extra. It is passed unchanged to every station
	 * query, together with kinds and mSearchContent.
	 */
	private Integer isPartners;

	private String kinds;

	private String mSearchContent;

	private BaiduNaviHelper mBaiduNaviHelper;

	/**
	 * Set only through setNaviInteType by BaiduNaviHelper. It stays 0, which the navigation button
	 * handles as its default case, until the helper reports a value.
	 */
	private int naviType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_station_map);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		// Needed for both onEventMainThread handlers, and undone by unRegisterEventBus in
		// onDestroy.
		registerEventBus();
		Intent intent = getIntent();
		mStationList = intent.getParcelableArrayListExtra("stationList");
		mLocation = intent.getParcelableExtra("location");
		isPartners = intent.getIntExtra("isPartners", -1);
		kinds = intent.getStringExtra("kinds");
		mSearchContent = intent.getStringExtra("mSearchContent");
		mLocation = intent.getParcelableExtra("location");
		mLocationHelper = BaseApplication.getInstance()
				.getLocationHelper();
		mLocationListener = BaseApplication.getInstance()
				.getLocationListener();
		// The location listener belongs to the application. Tagging it with STATION_MAP_ACTIVITY
		// matches the check that onEventMainThread applies to incoming events.
		mLocationListener.setClassEventPost(EClassEventPost.STATION_MAP_ACTIVITY);
		mStationMapPresenter = new StationMapPresenter(this);
		mBaiduNaviHelper = new BaiduNaviHelper(this, this);
	}

	@Override
	public void findViewById() {
		ViewUtils.inject(this);

	}

	@Override
	public void initView() {
		mTitleBar.setTitleBarBackgroundColor(getResources().getColor(
				R.color.orange_700));
		mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
		mTitleBar.setCenterText(R.string.station_map_title);
		mTitleBar.setCenterTextColor(getResources().getColor(
				R.color.txt_normal_white));
		// The first station is named because initMark always preselects index 0.
		if (mStationList == null || mStationList.size() == 0) {
			mName.setText(NO_STATION);
		} else {
			mName.setText(mStationList.get(0).getName());
		}
		mMapView.showZoomControls(false);
		mBaiduMap = getBaiduMap(mMapView);
		mBaiduMap.setMyLocationEnabled(true);

		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		// The arguments are the location mode, true to show the heading, and null to keep the
		// SDK's default location icon.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, null));
		// Markers are drawn from the intent's list before any fix arrives. Without a "location"
		// extra the map waits for the first fix, which does both.
		if (mLocation != null) {
			refreshBaiduMap(mLocation);
			initBaiduMap(mLocation);
		}
		mLocationHelper.start();
	}

	@Override
	public void loadData() {

	}

	@Override
	public void setListener() {
		mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {

			@Override
			public void onRightClickListener() {

			}

			@Override
			public void onLeftClickListener() {
				StationMapActivity.this.finish();
			}

			@Override
			public void onCenterClickListener() {
			}
		});
		mCompass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each tap moves to the next mode in the cycle NORMAL, FOLLOWING, COMPASS and back
				// to NORMAL.
				switch (mCurrentMode) {
				case NORMAL:
					mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, null));
					break;
				case COMPASS:
					mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, null));
					break;
				case FOLLOWING:
					mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, null));
					break;
				default:
					break;
				}
			}
		});
		mSizeDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The zoom is read from the live map, so pinch zooms are counted too. For example,
				// zoom 3.0 becomes 2.0, which matches the guard, is put back to 3.0 and does not
				// animate. Zoom 3.5 becomes 2.5 and animates.
				MapStatus mapStatus = mBaiduMap.getMapStatus();
				zoomSize = mapStatus.zoom;
				zoomSize--;
				if (zoomSize == 2.0f) {
					zoomSize++;
				} else {
					mapStatus = new MapStatus.Builder(mapStatus).zoom(zoomSize)
							.build();
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory
							.newMapStatus(mapStatus));
				}
			}
		});
		mSizeUp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MapStatus mapStatus = mBaiduMap.getMapStatus();
				// The upper guard works the same way: zoom 21.0 becomes 22.0 and is put back with
				// no animation.
				zoomSize = mapStatus.zoom;
				zoomSize++;
				if (zoomSize == 22.0f) {
					zoomSize--;
				} else {
					mapStatus = new MapStatus.Builder(mapStatus).zoom(zoomSize)
							.build();
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory
							.newMapStatus(mapStatus));
				}
			}
		});
		mGoHere.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The progress dialog opened here is closed by the switch below, or later by the
				// route-plan callbacks.
				if (!NO_STATION.equals(mName.getText())) {
					showProgressDialog();
					// naviType is reported by BaiduNaviHelper through setNaviInteType
					switch (naviType) {
					// Only type 1 starts route planning. Its outcome comes back through
					// routePlanFailed or jumpToNavigator, and both close the dialog; every other
					// state closes it at once.
					case 1:
						GasStation item = mStationList.get(mIndex);
						mBaiduNaviHelper.routeplanToNavi(mLocation, item);
						break;
					case 2:
						showSnackbar(mTitleBar, "百度导航正在初始化");
						dismissProgressDialog();
						break;
					case 3:
						showSnackbar(mTitleBar, "百度导航初始化开始失败");
						dismissProgressDialog();
						break;
					default:
						dismissProgressDialog();
						break;
					}
				}
			}
		});
		mDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!NO_STATION.equals(mName.getText())) {
					// Passes the selected station's id, name and partner flag, plus the latest
					// location, to the detail screen.
					GasStation entity = mStationList.get(mIndex);
					Intent intent = new Intent(StationMapActivity.this,
							StationDetailActivity.class);
					intent.putExtra("stationId", entity.getId());
					intent.putExtra("stationTitle", entity.getName());
					intent.putExtra("isPartners", entity.getIsPartners());
					intent.putExtra("location", mLocation);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Events meant for other screens, events with no location, and events whose result is 2 are
	 * ignored. An accepted fix replaces mLocation, so later route plans and detail screens use the
	 * newest position.
	 */
	public void onEventMainThread(ENotifyLocationResult event) {
		if (event != null) {
			if (event.getClassEventPost() == EClassEventPost.STATION_MAP_ACTIVITY) {
				if (event.getLocation() != null) {
					if (event.getResult() != 2) {
						mLocation = event.getLocation();
						refreshBaiduMap(mLocation);
						// isFirst is cleared before initBaiduMap runs. From this point, finished
						// map moves query stations and marker taps select them.
						if (isFirst) {
							isFirst = !isFirst;
							initBaiduMap(mLocation);
						}
					}
				}
			}
		}
	}

	/**
	 * Feeds one fix into the my-location layer, which getBaiduMap and initView enable. The fix's
	 * radius is used as the accuracy.
	 */
	private void refreshBaiduMap(BDLocation location) {
		float direction = location.getDirection();
		MyLocationData.Builder builder = new MyLocationData.Builder()
				.accuracy(location.getRadius());
		if (direction < 0) {
			// Negative headings are mapped by 360 + direction, so the value given to
			// MyLocationData is never negative. For example, -30 becomes 330.
			direction = 360 + direction;
		}
		MyLocationData locData = builder.direction(direction)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude())
				.satellitesNum(location.getSatelliteNumber())
				.speed(location.getSpeed()).build();
		mBaiduMap.setMyLocationData(locData);
	}

	private BaiduMap getBaiduMap(MapView view) {
		BaiduMap baiduMap = view.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

			@Override
			public void onMapLoaded() {

			}
		});
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus status) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				Log.e("onMapStatusChangeFinish", "onMapStatusChangeFinish");
				// The bounds are stored on every finished move. A query for the stations inside
				// them runs only once isFirst is cleared, and it sends the latest location, the
				// intent's filters, 1 and 50.
				mLatLngBounds = status.bound;
				if (!isFirst) {
					mStationMapPresenter.getStationList(mLatLngBounds,
							mLocation, mSearchContent, isPartners, kinds, 1, 50);
				}
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
			}
		});
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				if (!isFirst) {
					// Each marker was created with its list position as its z-index, so the
					// z-index serves as the index into mStationList.
					mIndex = marker.getZIndex();
					mName.setText(mStationList.get(mIndex).getName());
					// All markers are redrawn so that only the tapped station carries the click
					// icon. The others keep their partner or normal icon.
					mBaiduMap.clear();
					int size = mStationList.size();
					for (int i = 0; i < size; ++i) {
						GasStation gs = mStationList.get(i);
						LatLng latLng = new LatLng(gs.getLat(), gs.getLng());

						MarkerOptions mo = null;
						if (i == mIndex) {
							mo = new MarkerOptions().zIndex(i)
									.position(latLng).icon(click);
						} else if (gs.getIsPartners() == 1) {
							mo = new MarkerOptions().zIndex(i)
									.position(latLng).icon(notcoo);
						} else {
							mo = new MarkerOptions().zIndex(i)
									.position(latLng).icon(normal);
						}
						mBaiduMap.addOverlay(mo);
					}
				}

				return false;
			}
		});
		return baiduMap;
	}

	/**
	 * Clears the overlays and adds one marker per station, using the list position as its z-index.
	 * The first station is preselected. With an empty list the map is only cleared and mIndex
	 * keeps its old value.
	 */
	private void initMark(ArrayList<GasStation> stationList) {
		mBaiduMap.clear();
		int size = stationList.size();
		for (int i = 0; i < size; ++i) {
			GasStation gs = stationList.get(i);
			LatLng latLng = new LatLng(gs.getLat(), gs.getLng());
			MarkerOptions mo = null;
			if (i == 0) {
				mIndex = 0;
				mo = new MarkerOptions().zIndex(i).position(latLng).icon(click);
			} else if (gs.getIsPartners() == 1) {
				mo = new MarkerOptions().zIndex(i).position(latLng).icon(notcoo);
			} else {
				mo = new MarkerOptions().zIndex(i).position(latLng)
						.icon(normal);
			}
			mBaiduMap.addOverlay(mo);
		}
	}

	private void initBaiduMap(BDLocation location) {
		LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
		MapStatus.Builder builder = new MapStatus.Builder();
		// Zoom 18 matches the starting value of zoomSize. The markers come from mStationList as it
		// stands, so that list must not be null here.
		builder.target(ll).zoom(18.0f);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
				.build()));
		initMark(mStationList);
	}

	@Override
	protected void onDestroy() {
		// Location updates, the location layer, the map and the event bus subscription end before
		// the base class tears down.
		mLocationHelper.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		unRegisterEventBus();
		super.onDestroy();
	}

	@Override
	public void refreshMap(List<GasStation> gasStations) {
		// The query result is copied into the existing list object. The intent's list therefore
		// stays the one that marker taps and buttons read.
		mStationList.clear();
		mStationList.addAll(gasStations);
		if (mStationList == null || mStationList.size() == 0) {
			// With no stations the map is cleared and the label shows NO_STATION, which makes the
			// navigation and detail buttons do nothing.
			mBaiduMap.clear();
			mName.setText(NO_STATION);
		} else {
			mName.setText(mStationList.get(0).getName());
			initMark(mStationList);
		}
	}

	@Override
	public void errTip(String msg) {
		showSnackbar(mTitleBar, msg);
	}

	@Override
	public void setNaviInteType(int type) {
		naviType = type;
	}

	@Override
	public void routePlanFailed() {
		dismissProgressDialog();
		showSnackbar(mTitleBar, "计算路径失败");
	}

	@Override
	public void jumpToNavigator(BNRoutePlanNode sNode) {
		dismissProgressDialog();
		Intent intent = new Intent(StationMapActivity.this,
				StationGuideActivity.class);
		Bundle bundle = new Bundle();
		// BNRoutePlanNode is passed as a Serializable under "routePlanNode" for
		// StationGuideActivity to read.
		bundle.putSerializable("routePlanNode", sNode);
		intent.putExtras(bundle);
		goToActivity(intent);
	}
	
	public void onEventMainThread(EFinishActivity event){
    	if (event != null) {
    		// Closes this screen when any sender posts an EFinishActivity that names
    		// STATION_MAP_ACTIVITY.
    		if (event.getClassName() == EClassEventPost.STATION_MAP_ACTIVITY) {
    			finish();
    		}
    	}
    }

}
