/*
 * Home oil screen that shows a list of gas stations under a header holding an ad carousel, a
 * filter menu and a map link, plus buttons for scanning, paying, recharging and the nearby list.
 * Station loading is driven by location: a reload starts the app-wide LocationHelper, the shared
 * listener posts an ENotifyLocationResult tagged HOME_STATION_LIST, and onEventMainThread stores
 * the fix, requests page 1 through the presenter and stops locating. The presenter answers through
 * the IOilFragmentView callbacks, and initStationList fills the same mGasStations list the adapter
 * was given in init. Scanned codes come back in onActivityResult as JSON, which either opens
 * pay-way selection directly or asks the presenter for a gun list before opening the amount
 * screen.
 */
package com.jallavo.oilwaiter.fragment.oil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.activity.finance.RechargeActivity;
import com.jallavo.oilwaiter.activity.gasstation.StationDetailActivity;
import com.jallavo.oilwaiter.activity.gasstation.StationMapActivity;
import com.jallavo.oilwaiter.activity.gasstation.StationNearbyActivity;
import com.jallavo.oilwaiter.activity.oil.OilSumActivity;
import com.jallavo.oilwaiter.activity.oil.SelectGunActivity;
import com.jallavo.oilwaiter.activity.oil.SelectPayWayActivity;
import com.jallavo.oilwaiter.activity.personal.LoginActivity;
import com.jallavo.oilwaiter.adapter.StationListAdapter;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.AD;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.OilGun;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.customview.autoscroller.ADScrollerController;
import com.jallavo.oilwaiter.customview.autoscroller.AutoScrollerViewLayout;
import com.jallavo.oilwaiter.customview.dialog.OilFilterPopDialog;
import com.jallavo.oilwaiter.event.ENotifyLocationResult;
import com.jallavo.oilwaiter.receiver.StationLocationListener;
import com.jallavo.oilwaiter.util.baidumap.LocationHelper;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.common.base.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;
import com.widget.lib.textview.UniTextView;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.splash.IOilFragmentPresenter;
import mvp.appsoftdev.oilwaiter.presenter.splash.impl.OilFragmentPresenter;
import mvp.appsoftdev.oilwaiter.view.splash.IOilFragmentView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述:    油品fragment
 */
public class OilFragment extends BaseFragment implements IOilFragmentView, View.OnClickListener {
    //从扫描登录跳转登录后回调标记
    private int LOGIN_SUC_FROM_SCAN = 0x001;
    @ViewInject(R.id.oilwaiter_title)
    private UniTextView mOilwaiterTitle;//标题
    @ViewInject(R.id.scan)
    private TextView mScan;//扫描
    @ViewInject(R.id.oil_and_pay)
    private TextView mOilPay;//加油付款
    @ViewInject(R.id.recharge)
    private TextView mRecharge;//充值
    @ViewInject(R.id.gas_station_nearby)
    private TextView mGasStation;//附近加油站
    @ViewInject(R.id.lv_station_list)
    private ListView mStationListView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipyRefreshLayout mRefreshLayout;
    /**
     * Holds the same mGasStations instance that initStationList mutates, so notifyDataSetChanged
     * is enough to show new data.
     */
    private StationListAdapter mStationListAdapter;
    private IOilFragmentPresenter mOilFragmentPresenter;
    //头部广告视图
    private View mHeaderView;
    //广告轮播
    private AutoScrollerViewLayout mScrollerViewLayout;
    //筛选控件
    private LinearLayout mFilterMenu;
    //地图控件
    private UniTextView mOilMap;
    //广告轮播控制器
    private ADScrollerController mScrollerController;
    private OilFilterPopDialog mOilFilter;
    /**
     * Null until the first successful location event; the map and detail intents pass whatever
     * value it holds at the time.
     */
    private BDLocation mBDLocation;
    private ArrayList<GasStation> mGasStations;
    // 地理位置工具对象
    private LocationHelper mLocationHelper;
    // 地理位置定位监听对象
    private StationLocationListener mLocationListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The nearby list and the map tag the shared listener for themselves; the tag comes back here
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLocationListener.setClassEventPost(EClassEventPost.HOME_STATION_LIST);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_oil_index);
        super.onCreateView(savedInstanceState);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // Helper and listener are app-wide singletons shared with other screens, so the tag set
        // next is what routes location results back to this fragment.
        mLocationHelper = BaseApplication.getInstance().getLocationHelper();
        mLocationListener = BaseApplication.getInstance().getLocationListener();
        mLocationListener.setClassEventPost(EClassEventPost.HOME_STATION_LIST);
        mLocationHelper.start();
        mOilFragmentPresenter = new OilFragmentPresenter(this);
        mOilFragmentPresenter.getScrollImage();
        mStationListAdapter = new StationListAdapter(getActivity());
        mGasStations = new ArrayList<>();
        mStationListAdapter.setData(mGasStations);
        // Subscribes this fragment so onEventMainThread receives the location results started just
        // above.
        registerEventBus();
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this, getContentView());

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The header scroller is sized to full screen width by a third of it, for example 1080 px
        // wide gives 1080x360, with 8 px margins above and below.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_station_list_header, null);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width / 3);
        params.setMargins(0, 8, 0, 8);
        mScrollerViewLayout = (AutoScrollerViewLayout) mHeaderView.findViewById(R.id.oil_ad_scroller);
        mScrollerViewLayout.setLayoutParams(params);
        mFilterMenu = (LinearLayout) mHeaderView.findViewById(R.id.oil_station_filter);
        mOilMap = (UniTextView) mHeaderView.findViewById(R.id.oil_map);
        // The header takes list position 0, which is why the item click handler shifts positions
        // by one.
        mStationListView.addHeaderView(mHeaderView);
        mStationListView.setAdapter(mStationListAdapter);
        // Paging starts at 1, the same value getData resets index to on a full reload.
        mRefreshLayout.setFirstIndex(1);
        // After 200 ms the spinner is shown and a location request starts; the first station page
        // loads only when that location event arrives.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mLocationHelper.start();
            }
        }, 200);
        mOilFilter = new OilFilterPopDialog(getActivity());
        mOilFilter.setOnConfirmtListern(new OilFilterPopDialog.OnConfirmListern() {
            @Override
            public void onCommit(int type) {
                // TYPE_PARTNER sends isPartner 2, and TYPE_ALL sends null. Each one reloads from a
                // fresh location.
                switch (type) {
                    case OilFilterPopDialog.TYPE_PARTNER:
                        isPartner = 2;
                        mRefreshLayout.setRefreshing(true);
                        mLocationHelper.start();
                        break;
                    case OilFilterPopDialog.TYPE_ALL:
                        isPartner = null;
                        mRefreshLayout.setRefreshing(true);
                        mLocationHelper.start();
                        break;
                }
            }
        });
    }


    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // The five buttons share this fragment's onClick, which switches on the view id.
        mScan.setOnClickListener(this);
        mOilPay.setOnClickListener(this);
        mRecharge.setOnClickListener(this);
        mGasStation.setOnClickListener(this);
        mOilwaiterTitle.setOnClickListener(this);
        mFilterMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选框事件
                mOilFilter.showPopUpWindow(mOilwaiterTitle, isPartner);
            }
        });
        mOilMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the map SDK is not ready, a tip is shown and initialization is retried, and
                // the user must tap again to open the map.
                if (!BaseApplication.getInstance().mMapInitialSuccess) {
                    showSnackbar(mOilwaiterTitle, getResources().getString(R.string.station_map_init_err));
                    SDKInitializer.initialize(getActivity().getApplicationContext());
                    return;
                }

                Intent intent = new Intent(getActivity(), StationMapActivity.class);
                // The map screen gets the stations loaded so far and the last fix.
                intent.putParcelableArrayListExtra("stationList", mGasStations);
                intent.putExtra("location", mBDLocation);
                goToActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int index) {
                // Pull-down only restarts location; the resulting event reloads page 1 through
                // getData(false).
                mLocationHelper.start();
            }

            @Override
            public void onLoad(int index) {
                // Load-more keeps the stored fix and the current page index and appends the
                // result.
                getData(true);
            }
        });

        mStationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With stations present the header shifts positions by one, so tapping the first
                // station gives 1 - 1 = 0 and tapping the header gives -1; with an empty list the
                // header stays at 0, which fails the size check.
                position = mGasStations.size() > 0 ? position - 1 : position; //去掉header
                // 点击头部或列表为空时没有对应的加油站
                if (position < 0 || position >= mGasStations.size()) {
                    return;
                }
                GasStation entity = mGasStations.get(position);
                Intent intent = new Intent(getActivity(), StationDetailActivity.class);
                intent.putExtra("stationId", entity.getId());
                intent.putExtra("stationTitle", entity.getName());
                intent.putExtra("isPartners", entity.getIsPartners());
                intent.putExtra("location", mBDLocation);
                startActivity(intent);
            }
        });

        // While a finger is on the ad pager, pull-to-refresh is disabled so horizontal swipes are
        // not taken as a refresh; it is re-enabled on up or cancel.
        mScrollerViewLayout.getAutoScrollViewPager().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRefreshLayout.setEnabled(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRefreshLayout.setEnabled(true);
                        break;
                }
                // Returning false lets the pager still handle the touch itself.
                return false;
            }
        });
    }

    //筛选类型 111 合作加油站
    private Integer isPartner = 2;

    /**
     * 发送加油站请求
     */
    private void getData(boolean isLoadMore) {
        // A full reload shows the spinner and goes back to page 1; load-more leaves the page index
        // as it is.
        if (!isLoadMore) {
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.index = 1;
        }
        // Before the first fix the location is asked for again; its result loads page 1.
        if (mBDLocation == null) {
            mLocationHelper.start();
            return;
        }
        // The adapter gets the same coordinates the request is made with.
        mStationListAdapter.setLng(mBDLocation.getLongitude());
        mStationListAdapter.setLat(mBDLocation.getLatitude());
        // Requests 10 stations per page; isLoadMore is echoed back to initStationList to choose
        // between replacing and appending.
        mOilFragmentPresenter.getStationList(isPartner, mBDLocation.getLongitude(), mBDLocation.getLatitude()
                , mRefreshLayout.index, 10, isLoadMore);
    }

    public void onEventMainThread(ENotifyLocationResult event) {
        // The listener is shared across screens, so events tagged for another class are ignored.
        if (null == event || event.getClassEventPost() != EClassEventPost.HOME_STATION_LIST) {
            return;
        }

        // A null location or result 2 counts as a failure. The spinner stops, the tip is shown,
        // the list is not loaded, and location updates are not stopped.
        if ((null == event.getLocation()) || 2 == event.getResult()) {  //定位失败
            mRefreshLayout.setRefreshing(false);
            showSnackbar(mOilPay, event.getTips());
            return;
        }

        // Stopping after the first good fix keeps later fixes from triggering more reloads until
        // refresh, filter or getData starts location again.
        mBDLocation = event.getLocation();
        getData(false);
        mLocationHelper.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner result, signalled by result code 200, is handled here; every result
        // still reaches super below.
        if (resultCode == 200) {
            JSONObject jsonObject = null;
            try {
                // The scanned text under CAPTURE_MSG must be a JSON object with a type field.
                jsonObject = new JSONObject(data.getExtras().getString("CAPTURE_MSG"));
                // Type "0" is a gun code and type "1" is an order code. Any other type is ignored,
                // and bad JSON is logged after closing any dialog a gun code opened.
                if ("0".equals(jsonObject.getString("type"))) { //枪信息
                    // This progress dialog is closed by initGunlist on success or getGunlistErr on
                    // failure.
                    showProgressDialog();
                    String gunId = jsonObject.getString("gunId");
                    String stationId = jsonObject.getString("oilStationId");
                    mOilFragmentPresenter.getGunListSelected(gunId, stationId);
                } else if ("1".equals(jsonObject.getString("type"))) {//支付订单
                    String orderCode = jsonObject.getString("orderCode");
                    Intent intent = new Intent(getActivity(), SelectPayWayActivity.class);
                    intent.putExtra("orderCode", orderCode);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                dismissProgressDialog();
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initADImage(List<AD> result) {
        // A new controller is bound to the header scroller each time ads arrive.
        mScrollerController = new ADScrollerController(getApplicationContext(), mScrollerViewLayout);
        mScrollerController.setData(result);
    }

    @Override
    public void getMsgErr(String msg) {
        showSnackbar(mOilPay, msg);
    }

    @Override
    public void initGunlist(List<OilGun> oilGuns, int selected, String stationId) {
        // Closes the dialog opened when a gun code was scanned.
        dismissProgressDialog();
        Intent intentToOilSum = new Intent(getActivity(), OilSumActivity.class);
        // The extra needs an ArrayList, so the presenter's list is cast before being attached with
        // the chosen gun index and station.
        intentToOilSum.putParcelableArrayListExtra("gunList", (ArrayList) oilGuns);
        intentToOilSum.putExtra("stationId", stationId);
        intentToOilSum.putExtra("gunSelected",selected);
        startActivity(intentToOilSum);
    }

    @Override
    public void getGunlistErr(String msg) {
        dismissProgressDialog();
        showSnackbar(mOilPay, msg);
    }

    @Override
    public void initStationList(List<GasStation> gasStations, boolean isLoadMore) {
        // A full reload clears the list first, while load-more appends the new page to the
        // stations already shown.
        mRefreshLayout.setRefreshing(false);
        if (!isLoadMore) {
            mGasStations.clear();
        }
        mGasStations.addAll(gasStations);
        mStationListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oilwaiter_title:
                //关于我们跳到H5
                Intent intentNet = new Intent(getActivity(), BrowserActivity.class);
                // The title opens the about-us web page in the in-app browser.
                intentNet.putExtra("url", Api.ABOUT_US);
                intentNet.putExtra("title", getResources().getString(R.string.about_us));
                goToActivity(intentNet);
                break;
            case R.id.scan:
                //扫描
                if (!BaseApplication.getInstance().isLogin()) {
                    goToActivityForResult(LoginActivity.class, LOGIN_SUC_FROM_SCAN);
                    return;
                }
                // Request code 200 opens the scanner, whose code is read back in onActivityResult.
                goToActivityForResult(CaptureActivity.class, 200);
                break;
            case R.id.oil_and_pay:
                //加油付款
                ActivityJumpUtils.jumpToNext(getActivity(), SelectGunActivity.class, true);
                break;
            case R.id.recharge:
                //充值
                ActivityJumpUtils.jumpToNext(getActivity(), RechargeActivity.class, true);
                break;
            case R.id.gas_station_nearby:
                //附近加油站
                Intent intent = new Intent(getActivity(), StationNearbyActivity.class);
                // Tags the nearby list as opened from this home screen.
                intent.putExtra("source", StationNearbyActivity.SOURCE_INDEX);
                startActivity(intent);
                break;
        }
    }
}
