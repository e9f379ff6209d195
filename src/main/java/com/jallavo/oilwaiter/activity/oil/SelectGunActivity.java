/*
 * Finds the gas station to fuel at and lets the user pick one of its guns before moving to amount
 * entry. The station comes from the "station" extra or, without one, from a location fix. The fix
 * is delivered as an EventBus event from the application-wide location listener, which this screen
 * tags so it can ignore events meant for other screens. The presenter looks up a station and calls
 * back showCurrentGasStation, noGasStationNearby or getGasStationFail. The search-others button
 * can also return a station id, which is looked up through the presenter. Confirming sends the
 * station's gun list, its id and the chosen index to OilSumActivity.
 */
package com.jallavo.oilwaiter.activity.oil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.gasstation.StationNearbyActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.OilGun;
import com.jallavo.oilwaiter.customview.dialog.GunListDialog;
import com.jallavo.oilwaiter.event.EFinishActivity;
import com.jallavo.oilwaiter.event.ENotifyLocationResult;
import com.jallavo.oilwaiter.receiver.StationLocationListener;
import com.jallavo.oilwaiter.util.baidumap.LocationHelper;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.oil.ISelectGunPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.SelectGunPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.ISelectGunView;

public class SelectGunActivity extends BaseActivity implements RippleView.OnRippleCompleteListener, ISelectGunView, View.OnClickListener {
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.nearest_station)
    private TextView mTvCurrentStation;
    @ViewInject(R.id.select_gun_area)
    private RippleView mGunSelect;
    @ViewInject(R.id.confirm_oil_gun)
    private RippleView mConfirm;
    @ViewInject(R.id.search_others)
    private RippleView mSearchOthers;
    @ViewInject(R.id.tv_oil_gun_no)
    private TextView mTvInputHint;

    private ISelectGunPresenter mPresenter;
    /**
     * Location helper and listener come from the application instance rather than being created
     * here, so this screen starts, stops and tags shared objects.
     */
    private LocationHelper mLocationHelper;
    private StationLocationListener mLocationListener;
    private GasStation mCurrentStation;
    private List<OilGun> mGunList;
    private GunListDialog mGunListDialog;
    private double lng, lat;

    /**
     * -2 means no gun chosen yet; it is reset whenever a new station is shown, and confirm refuses
     * to continue while it holds.
     */
    private int mGunSelectedPosition = -2;

    public static final int REQUEST_CODE_SEARCH_OTHERS=1;
    public static final int RESULT_CODE_STATION_LIST=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_oil_gun);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared location helper and unregisters from the event bus so no location or
        // finish events reach this destroyed screen.
        mLocationHelper.stop();
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        mPresenter = new SelectGunPresenter(this);
        mLocationHelper = BaseApplication.getInstance().getLocationHelper();
        mLocationListener= BaseApplication.getInstance().getLocationListener();
        // Tags the shared listener so the events it posts carry SELECT_GUN_LIST_ACTIVITY, which
        // the location handler below checks before acting.
        mLocationListener.setClassEventPost(EClassEventPost.SELECT_GUN_LIST_ACTIVITY);
        registerEventBus();
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {

        mTitleBar.setCenterText(R.string.select_gun);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));


        mGunListDialog = new GunListDialog(this);
        mGunListDialog.setOnGunSelectListener(new GunListDialog.OnGunSelectListener() {
            @Override
            public void onGunSelect(int position) {

                mGunSelectedPosition = position;
                mTvInputHint.setText(mGunList.get(position).getGunCode() + getResources().getString(R.string.no_text) + " " + mGunList.get(position).getKindTypeName());
            }
        });

    }

    @Override
    public void loadData() {


        // A station passed in is shown at once; without one, a location fix is requested and the
        // progress dialog stays open until the event handler or a presenter callback closes it.
        GasStation station= getIntent().getParcelableExtra("station");
        if(station == null) {
            showProgressDialog();
            mLocationHelper.start();
        } else {
            mCurrentStation=station;
            showCurrentGasStation(station);
        }



    }

    @Override
    public void setListener() {
        mConfirm.setOnRippleCompleteListener(this);
        mGunSelect.setOnClickListener(this);
        mSearchOthers.setOnClickListener(this);


        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });

    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.confirm_oil_gun:

                if (mGunSelectedPosition != -2) {
                    Intent intentToOilSum = new Intent(SelectGunActivity.this, OilSumActivity.class);
                    // The cast requires mGunList to be an ArrayList whose elements are Parcelable,
                    // as putParcelableArrayListExtra needs.
                    intentToOilSum.putParcelableArrayListExtra("gunList", (ArrayList<? extends Parcelable>) mGunList);
                    intentToOilSum.putExtra("stationId",mCurrentStation.getId());
                    intentToOilSum.putExtra("gunSelected", mGunSelectedPosition);
                    startActivity(intentToOilSum);
                } else {
                    showSnackbar(mTitleBar, R.string.no_selected_gun);
                }

                break;
        }
    }


    @Override
    public void getGasStationFail(String msg) {
        dismissProgressDialog();
        showSnackbar(mTitleBar,msg);
    }

    @Override
    public void showCurrentGasStation(GasStation station) {
        dismissProgressDialog();
        mTvCurrentStation.setText(" <" + station.getName() + ">");
        mCurrentStation=station;
        mGunList = mCurrentStation.getOilstationGunList();
        mGunListDialog.setData(mGunList);
        mTvInputHint.setText(getResources().getString(R.string.input_oil_gun_no_hint));
        mGunSelectedPosition=-2;
    }

    @Override
    public void noGasStationNearby() {
        dismissProgressDialog();
        showSnackbar(mTitleBar,getResources().getString(R.string.no_station_nearby));
    }

    /**
     * Only events tagged for this screen are handled; others are dropped at once.
     */
    public void onEventMainThread(ENotifyLocationResult event) {
        if (event == null || event.getClassEventPost() != EClassEventPost.SELECT_GUN_LIST_ACTIVITY) {
            return;
        }

        // A fix counts as usable only when it has a location and its result code is not 2;
        // otherwise the progress dialog closes and the event's tip is shown.
        if (event.getLocation() != null && event.getResult() != 2) {
            lng = event.getLocation().getLongitude();
            lat = event.getLocation().getLatitude();
            Log.d("locationInSelectGun", "lng:" + lng + "\nlat:" + lat);
            mPresenter.getNearestGasStation(lng, lat);
            // The helper is stopped after the first usable fix, so each start leads to a single
            // nearest-station lookup.
            mLocationHelper.stop();
        } else {
            dismissProgressDialog();
            showSnackbar(mConfirm, event.getTips());
        }
    }

    public void onEventMainThread(EFinishActivity event){
        // Closes this screen only when the finish event names it.
        if(event!=null&&event.getClassName()== EClassEventPost.SELECT_GUN_LIST_ACTIVITY)
            finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code. Only RESULT_CODE_STATION_LIST
        // triggers a detail lookup of the returned "stationId", and any other result, such as a
        // cancel, falls through to super.
        switch (resultCode){
            case RESULT_CODE_STATION_LIST:
                //获取加油站ID，查询
                showProgressDialog();
                mPresenter.getStationDetail(data.getStringExtra("stationId"));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_others:
                Intent intentToStationList=new Intent(this, StationNearbyActivity.class);
                // Tags the request with SOURCE_SELECT_GUN and starts it for a result, so a station
                // picked there comes back through onActivityResult.
                intentToStationList.putExtra("source", StationNearbyActivity.SOURCE_SELECT_GUN);
                startActivityForResult(intentToStationList,REQUEST_CODE_SEARCH_OTHERS);
                break;
            case R.id.select_gun_area:
                // A null list means no station has been loaded yet, while an empty list means the
                // loaded station has no guns; each case shows its own message instead of an empty
                // dialog.
                if (mGunList != null) {
                    if (mGunList.size() != 0)
                        mGunListDialog.show();
                    else
                        showSnackbar(mTitleBar, R.string.station_no_gun);
                } else {
                    showSnackbar(mTitleBar, R.string.no_station_nearby);
                }
                break;
        }
    }


}
