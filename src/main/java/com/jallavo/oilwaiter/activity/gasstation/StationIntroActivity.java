/*
 * Shows one gas station's introduction and qualification details and opens its profile images on
 * request. init takes the GasStation parcelable from the "stationDetail" extra and creates the
 * presenter, and initView fills the title bar, cover image, name, address, phone, level badge,
 * type texts and description from that station. Tapping the profile ripple shows a progress dialog
 * and asks the presenter for the profiles of the station's id. The answer comes back through
 * onLoadProfileSuccess or onLoadProfileFail, and both close the dialog. A non-empty list goes to
 * StationImageActivity under "StationProfile", while a null or empty one only shows a snackbar.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.StationProfile;
import com.jallavo.oilwaiter.constant.Api;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.oil.IStationIntroPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.StationIntroPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IStationIntroView;

public class StationIntroActivity extends BaseActivity implements IStationIntroView,
        RippleView.OnRippleCompleteListener {

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.iv_station_pic)
    private ImageView mStationPic;
    @ViewInject(R.id.tv_station_title)
    private UniTextView mTitle;
    @ViewInject(R.id.iv_level_icon)
    private ImageView mLevelIcon;
    @ViewInject(R.id.tv_station_address)
    private UniTextView mAddress;
    @ViewInject(R.id.tv_station_phone_number)
    private UniTextView mPhoneNumber;
    @ViewInject(R.id.tv_station_property)
    private UniTextView mStationProperty;
    @ViewInject(R.id.tv_station_type)
    private UniTextView mStationType;
    @ViewInject(R.id.tv_station_profile)
    private UniTextView mStationIntro;
    @ViewInject(R.id.rv_station_profile)
    private RippleView mStationProfile;

    private GasStation mStationDetail;
    private IStationIntroPresenter mPresenter;

    /**
     * The layout is set before super.onCreate runs. init, findViewById, initView, setListener and
     * loadData are overrides that this class never calls itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_intro);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // initView and onComplete dereference this station with no null check, so any caller must
        // put a GasStation under the "stationDetail" key.
        mStationDetail = getIntent().getParcelableExtra("stationDetail");
        mPresenter = new StationIntroPresenter(this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.station_intro_and_qualification);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        // The cover picture is a path appended to Api.IMAGE_BASEPATH, and the same default station
        // drawable is passed for both drawable arguments of loadImage.
        BaseApplication.getInstance().loadImage(Api.IMAGE_BASEPATH + mStationDetail.getCoverPic(),
                mStationPic, R.drawable.default_img_station, R.drawable.default_img_station);
        mTitle.setText(mStationDetail.getName());
        // The three parts are joined with no separator, so a city, a region and a street address
        // read as one run of text.
        mAddress.setText(mStationDetail.getCityName() + mStationDetail.getRegionName()
                + mStationDetail.getAddress());
        mPhoneNumber.setText(mStationDetail.getTel());
        // Only levels 1, 2 and 3 have a badge drawable. Any other level leaves the icon as the
        // layout defines it.
        switch (mStationDetail.getLevel()) {
            case 1:
                mLevelIcon.setImageResource(R.drawable.ic_jianjie_jin);
                break;
            case 2:
                mLevelIcon.setImageResource(R.drawable.ic_jianjie_yin);
                break;
            case 3:
                mLevelIcon.setImageResource(R.drawable.ic_jianjie_tong);
                break;
        }
        mStationProperty.setText(mStationDetail.getTypeName());
        mStationType.setText(mStationDetail.getIsPartnersTypeName());
        mStationIntro.setText(mStationDetail.getDesc());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mStationProfile.setOnRippleCompleteListener(this);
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
    public void onLoadProfileSuccess(List<StationProfile> profiles) {
        dismissProgressDialog();
        if (profiles == null || profiles.size() == 0) {
            showSnackbar(mTitleBar, "暂无油站资料");
        } else {
            Intent intent = new Intent(this, StationImageActivity.class);
            // putParcelableArrayListExtra takes an ArrayList, hence the cast of the List the
            // presenter delivered.
            intent.putParcelableArrayListExtra("StationProfile", (ArrayList<StationProfile>) profiles);
            goToActivity(intent);
        }
    }

    @Override
    public void onLoadProfileFail(String msg) {
        dismissProgressDialog();
        showSnackbar(mAddress, msg);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The ripple listener is set only on the profile view, so its id is the only case. Loading
        // starts only after the ripple animation completes.
        switch (rippleView.getId()) {
            case R.id.rv_station_profile:
                showProgressDialog();
                mPresenter.getStationProfile(mStationDetail.getId());
                break;
        }
    }
}
