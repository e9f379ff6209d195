/*
 * Shows a gas station's intro pictures in a scroller that the user swipes by hand. loadData reads
 * the StationProfile list from the intent and collects each item's source into a string array. It
 * then passes that array to an AutoScrollerController bound to the injected layout. The back
 * button on the title bar closes the screen.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import android.os.Bundle;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.station.StationProfile;
import com.jallavo.oilwaiter.customview.autoscroller.AutoScrollerController;
import com.jallavo.oilwaiter.customview.autoscroller.AutoScrollerViewLayout;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

import java.util.ArrayList;

/**
 * @类描述：加油站详情介绍图片展示
 */
public class StationImageActivity extends BaseActivity {

    /**
     * titleBar
     */
    @ViewInject(R.id.intro_img_bar)
    private TitleBar mTitleBar;
    /**
     * 滚动图片
     */
    @ViewInject(R.id.intro_iamge)
    private AutoScrollerViewLayout mIntroImg;
    /**
     * 滚动图片控制层
     */
    private AutoScrollerController mScrollerController;
    /**
     * 图片数组
     */
    private ArrayList<StationProfile> mStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_intro_image);
        // The layout is set first so that ViewUtils.inject can find the injected views.
        super.onCreate(savedInstanceState);
    }

    /**
     * There is nothing to prepare here, because the picture data is read from the intent in
     * loadData.
     */
    @Override
    public void init() {
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.station_info);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {
        mStation = getIntent().getParcelableArrayListExtra("StationProfile");
        // The list must be present, because size() is called on it directly. An empty list gives
        // an empty image array.
        final int size = mStation.size();
        String[] imgSrc = new String[size];
        for(int i=0;i<size;i++){
            imgSrc[i] = mStation.get(i).getSource();
        }
        mScrollerController = new AutoScrollerController(getApplicationContext(), mIntroImg);
        // Pictures only change when the user swipes, and no default placeholder image is shown.
        mScrollerController.setAuto(false);
        mScrollerController.visibleDefaultImage(false);
        mScrollerController.setIntroData(imgSrc);
    }

    @Override
    public void setListener() {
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
}
