/*
 * Lists gas stations near the user's current location and lets the user search, filter, page
 * through them, open them on a map, or pick one. Loading always starts from a location fix: the
 * shared location helper is started, and a fix comes back as an ENotifyLocationResult event tagged
 * for this screen. That event stores the location and calls getData, which sends the coordinates,
 * search text, filter values and page index to the presenter. The presenter answers through
 * refreshStationList or getDataFail. A tapped row either opens the station's detail or returns its
 * id to the caller, depending on the "source" extra.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.oil.SelectGunActivity;
import com.jallavo.oilwaiter.adapter.StationListAdapter;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.customview.menu.StationFilterMenu;
import com.jallavo.oilwaiter.event.EFinishActivity;
import com.jallavo.oilwaiter.event.ENotifyLocationResult;
import com.jallavo.oilwaiter.receiver.StationLocationListener;
import com.jallavo.oilwaiter.util.baidumap.LocationHelper;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.oil.IStationNearbyPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.StationNearbyPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IStationNearbyView;

/**
 * <p/>
 * Description : 油站列表界面
 */
public class StationNearbyActivity extends BaseActivity implements RippleView.OnRippleCompleteListener, TextView.OnEditorActionListener, SwipyRefreshLayout.OnRefreshListener, IStationNearbyView, StationFilterMenu.OnFilterListener, AdapterView.OnItemClickListener {
    /**
     * Compared with the "source" extra in onItemClick; when the extra is absent the field holds
     * -1, which matches neither value, so tapping a row does nothing.
     */
    public static final int SOURCE_SELECT_GUN = 0x01;//选择油枪界面进来的标记
    public static final int SOURCE_INDEX = 0x02;//主界面进来的标记

    private IStationNearbyPresenter mPresenter;//P

    @ViewInject(R.id.back)
    private RippleView mBackBtn;//返回
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipyRefreshLayout mRefreshLayout;//刷新布局
    @ViewInject(R.id.lv_station_list)
    private ListView mStationListView;//油站列表
    @ViewInject(R.id.map)
    private RippleView mMapBtn;//地图
    @ViewInject(R.id.filter)
    private RippleView mFilterBtn;//筛选
    @ViewInject(R.id.et_search_station)
    private MaterialEditText mSearchEditText;//搜索框

    private StationListAdapter mStationListAdapter;//油站列表Adapter
    /**
     * The one list instance handed to the adapter in init; refreshStationList clears and refills
     * it in place, then notifies the adapter, and the map screen and onItemClick read from it.
     */
    private ArrayList<GasStation> mStationList;//油站集合

    /**
     * Stays null until the first good location event; while it is null, getData starts locating
     * again instead of calling the presenter.
     */
    private BDLocation mBDLocation;//百度定位信息
    private LocationHelper mLocationHelper;
    private StationLocationListener mLocationListener;//定位回调

    private Handler mHandler;//全局Handler

    private StationFilterMenu mFilterMenu;//过滤油站信息显示选项框
    /**
     * Null until a filter is picked, and sent to the presenter and the map screen as it stands.
     */
    private Integer isPartners;//是否合作商
    private String kind;//商铺类型
    private String mSearchContent;//油站搜索框内容
    private int source;//界面入口  主页进入为02,选择油枪时为01

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so it exists by the time the base class
        // continues.
        setContentView(R.layout.activity_station_nearby);
        super.onCreate(savedInstanceState);
    }

    /**
     * @description 释放定位资源
     */
    @Override
    protected void onDestroy() {
        // Stops the shared location helper, and its delayed start if that has not run yet, and
        // undoes both registrations made in init.
        mHandler.removeCallbacksAndMessages(null);
        mLocationHelper.stop();
        unRegisterEventBus();
        BaseApplication.getInstance().unregisterMapReceiver();
        super.onDestroy();
    }

    /**
     * The map screen tags the shared listener for itself; the tag comes back here on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLocationListener.setClassEventPost(EClassEventPost.STATION_NEARBY_ACTIVITY);
    }

    @Override
    public void init() {
        mHandler = new Handler();

        mPresenter = new StationNearbyPresenter(this);

        mStationList = new ArrayList<GasStation>();
        mStationListAdapter = new StationListAdapter(this);
        mStationListAdapter.setData(mStationList);

        // Defaults to -1 when the caller gave no "source" extra.
        source = getIntent().getIntExtra("source", -1);

        // Both objects come from the application, so other screens use the same helper and
        // listener; the tag set on the listener decides which screen's event handler acts on a
        // fix.
        mLocationHelper = BaseApplication.getInstance().getLocationHelper();
        mLocationListener = BaseApplication.getInstance().getLocationListener();
        mLocationListener.setClassEventPost(EClassEventPost.STATION_NEARBY_ACTIVITY);

        // Both of these registrations are undone in onDestroy.
        BaseApplication.getInstance().registerMapReceiver();

        registerEventBus();
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        //相关配置
        mStationListView.setAdapter(mStationListAdapter);
        // Page numbers start at 1, which matches getData resetting the index to 1 for each fresh
        // load.
        mRefreshLayout.setFirstIndex(1);

        //延迟200毫秒启动刷新动画,否则刷新控件动画显示不正常
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The spinner is shown first, then locating begins; the list itself is requested
                // only when the location event arrives.
                mRefreshLayout.setRefreshing(true);
                mLocationHelper.start();
            }
        }, 200);

        mFilterMenu = new StationFilterMenu(this);//设置筛选框
        mFilterMenu.setOnFilterListener(this);//设置筛选回调
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(this);//刷新回调
        mBackBtn.setOnRippleCompleteListener(this);//返回事件
        mMapBtn.setOnRippleCompleteListener(this);//地图
        mFilterBtn.setOnRippleCompleteListener(this);//筛选
        mSearchEditText.setOnEditorActionListener(this);//搜索
        mStationListView.setOnItemClickListener(this);//item点击事件
    }

    /**
     * @description 按钮事件回调
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.filter:
                //筛选
                mFilterMenu.showFilterMenu(mFilterBtn);
                break;
            case R.id.map:
                // When the map SDK did not initialise, this shows an error and initialises it
                // again, and the map screen is not opened; the user has to tap again.
                if (!BaseApplication.getInstance().mMapInitialSuccess) {
                    showSnackbar(mSearchEditText, getResources().getString(R.string.station_map_init_err));
                    SDKInitializer.initialize(getApplicationContext());//重新初始化地图
                } else {
                    Intent intent = new Intent(this, StationMapActivity.class);
                    // The map screen receives the current list, the last location (which may still
                    // be null) and the active filter and search text, so it can show the same
                    // result set.
                    intent.putParcelableArrayListExtra("stationList", mStationList);
                    intent.putExtra("location", mBDLocation);
                    intent.putExtra("isPartners", isPartners);
                    intent.putExtra("kinds", kind);
                    intent.putExtra("mSearchContent", mSearchContent);
                    goToActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; false is returned in every case, so the
        // editor's own handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //搜索
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0); //强制隐藏键盘
            // The text is stored so that later pages, filter changes and the map screen use the
            // same search.
            mSearchContent = mSearchEditText.getText().toString();
            getData(false);//刷新
        }
        return false;
    }

    /**
     * @description 刷新油站列表（刷新、加载更多）
     */
    @Override
    public void refreshStationList(List<GasStation> gasStations, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);

        // A refresh replaces the rows, while a load-more appends them; for example, two pages of
        // 10 give 20 rows.
        if (!isLoadMore) {
            //刷新发起
            mStationList.clear();//清空
        }

        //无论是刷新还是加载更多,均刷新列表
        mStationList.addAll(gasStations);//填充新数据
        mStationListAdapter.notifyDataSetChanged();
    }

    /**
     * @description 获取列表失败
     */
    @Override
    public void getDataFail(String msg, boolean isLoadMore) {
        //结束刷新动画
        mRefreshLayout.setRefreshing(false);

        // Only a failed load-more lowers the page index by one; a failed refresh leaves it at the
        // 1 that getData set.
        if (isLoadMore) {
            //加载更多页数-1
            mRefreshLayout.index--;
        }

        showSnackbar(mBackBtn, msg);
    }

    @Override
    public void onRefresh(int i) {
        //下拉刷新 定位在获取列表API
        mLocationHelper.start();
    }

    @Override
    public void onLoad(int i) {
        //加载更多
        getData(true);
    }

    /**
     * @description 油站筛选回调  isPartners：是否为合作商   kind:商铺类型
     */
    @Override
    public void onFilter(Integer isPartners, String kind) {
        // Both values are kept for later pages and for the map screen, and getData(false) reloads
        // from page 1.
        this.isPartners = isPartners;
        this.kind = kind;
        getData(false);//刷新列表
    }

    /**
     * Before a location result has set mBDLocation, the location is asked for again, and its
     * result loads the list with the same search and filter. The adapter gets the same
     * coordinates that are sent with the request.
     */
    private void getData(boolean isLoadMore) {
        // Only a fresh load shows the spinner and resets the page to 1.
        if (!isLoadMore) {
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.index = 1;
        }
        if (mBDLocation == null) {
            mLocationHelper.start();
            return;
        }
        mStationListAdapter.setLng(mBDLocation.getLongitude());
        mStationListAdapter.setLat(mBDLocation.getLatitude());

        //获取油站列表
        mPresenter.getStationList(mBDLocation.getLongitude(), mBDLocation.getLatitude(), mSearchContent, isPartners,
                kind, mRefreshLayout.index, 10, isLoadMore);
    }


    /**
     * @description 列表点击响应事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GasStation entity = mStationList.get(position);
        if (source == SOURCE_INDEX) {
            Intent intent = new Intent(this, StationDetailActivity.class);
            intent.putExtra("stationId", entity.getId());
            intent.putExtra("stationTitle", entity.getName());
            intent.putExtra("isPartners", entity.getIsPartners());
            intent.putExtra("location", mBDLocation);
            startActivity(intent);
        } else if (source == SOURCE_SELECT_GUN) {
            // When picking for the gun screen, a station whose getIsPartners() returns 1 is
            // refused with a message and a shake; any other value sends the station back to the
            // caller.
            if (entity.getIsPartners() == 1) {
                showSnackbar(view, getResources().getString(R.string.not_partners_when_select));
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));//动画
            } else {
                Intent intent = new Intent();
                intent.putExtra("stationId", entity.getId());
                // The caller gets RESULT_CODE_STATION_LIST with a "stationId" extra. No result
                // is set when the user backs out.
                setResult(SelectGunActivity.RESULT_CODE_STATION_LIST, intent);
                finish();
            }
        }
    }

    /**
     * @description 定位结果返回后获取油站列表
     */
    public void onEventMainThread(ENotifyLocationResult event) {
        // The listener is shared, so events tagged for other screens are ignored here.
        if (event != null && event.getClassEventPost() == EClassEventPost.STATION_NEARBY_ACTIVITY) {
            // A missing location or a result of 2 counts as a failure: the spinner stops, the
            // event's tips are shown, and any earlier location is kept.
            if (event.getLocation() == null || event.getResult() == 2) {
                mRefreshLayout.setRefreshing(false);
                showSnackbar(mStationListView, event.getTips());
            } else {
                mBDLocation = event.getLocation();

                Log.d("locationInList", "lng:" + mBDLocation.getLongitude() + "\nlat:" + mBDLocation.getLatitude());

                // With a good fix, page 1 is loaded and locating stops; a later pull-down starts
                // it again.
                getData(false);//获取油站列表
                mLocationHelper.stop();
            }
        }
    }

    /**
     * @description 关闭指定界面
     */
    public void onEventMainThread(EFinishActivity event) {
        // Closes this screen only when the event names it.
        if (event != null && event.getClassName() == EClassEventPost.STATION_NEARBY_ACTIVITY) {
            finish();
        }
    }
}
