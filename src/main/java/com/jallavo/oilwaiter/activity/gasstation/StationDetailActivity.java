/*
 * Shows one gas station's details, prices and first comments, and starts the paying, calling,
 * navigation, sharing and full-comments actions. loadData sends two presenter requests. The detail
 * result comes back in initStationDetail and is stored in mGasStation, which the pay, intro and
 * navigation actions need. The first 10 comments come back in loadCommentList. Navigation depends
 * on naviType, which BaiduNaviHelper's view callbacks set through setNaviInteType. The route
 * result then arrives in jumpToNavigator or routePlanFailed, and either one closes the progress
 * dialog. Sharing needs a logged-in user, because the share link comes from that user's info.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.oil.SelectGunActivity;
import com.jallavo.oilwaiter.activity.personal.LoginActivity;
import com.jallavo.oilwaiter.adapter.CommentListAdapter;
import com.jallavo.oilwaiter.adapter.ProductPriceListAdapter;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.StationComment;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.customview.dialog.OilAlertDialog;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.util.baidumap.BaiduNaviHelper;
import com.jallavo.oilwaiter.util.onekeyshare.OnekeyShare;
import com.jallavo.oilwaiter.util.onekeyshare.my.ShareUtil;
import com.baidu.location.BDLocation;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.oil.IStationDetailPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.StationDetailPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.INavigationView;
import mvp.appsoftdev.oilwaiter.view.oil.IStationDetailView;

/**
 * @类说明: 加油站详情
 */
public class StationDetailActivity extends BaseActivity implements RippleView.OnRippleCompleteListener, IStationDetailView, INavigationView {

    /**
     * 加油站的id
     */
    private String mStationId;

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.sv_detail_container)
    private ScrollView mContainer;
    /**
     * 加油站图片
     */
    @ViewInject(R.id.iv_station_pic)
    private ImageView mIvStationPic;
    /**
     * 加油站评分星级
     */
    @ViewInject(R.id.rb_station_score_star)
    private RatingBar mRbStationScore;

    /**
     * 加油站评分数字
     */
    @ViewInject(R.id.tv_station_score_num)
    private UniTextView mTvStationScore;

    /**
     * 加油站环境评分
     */
    @ViewInject(R.id.tv_station_environment)
    private UniTextView mTvEnvironmentScore;
    /**
     * 加油站服务评分
     */
    @ViewInject(R.id.tv_station_service)
    private UniTextView mTvServiceScore;
    /**
     * 加油站油品质量评分
     */
    @ViewInject(R.id.tv_station_product_quality)
    private UniTextView mTvProductQuality;
    /**
     * 加油站地址
     */
    @ViewInject(R.id.tv_station_address)
    private UniTextView mTvStationAddress;
    /**
     * 加油站评论数量
     */
    @ViewInject(R.id.tv_station_comment_num)
    private UniTextView mTvCommentNum;
    /**
     * 加油站联系电话
     */
    @ViewInject(R.id.tv_station_phone_number)
    private UniTextView mTvPhoneNumber;

    /**
     * 油品列表
     */
    @ViewInject(R.id.lv_product_price)
    private ListView mLvProducts;

    /**
     * 评论列表
     */
    @ViewInject(R.id.lv_comments)
    private ListView mLvComments;

    /*
    获取加油站详情和评论列表的Presenter
     */
    private IStationDetailPresenter mPresenter;
    /*
    油品列表适配器
     */
    private ProductPriceListAdapter mProductListAdapter;
    /**
     * 评论列表数据集合
     */
    private List<StationComment> mCommentList;
    /*
    加油站评论列表适配器
     */
    private CommentListAdapter mCommentListAdapter;

    /**
     * 加油站详情数据实体
     */
    private GasStation mGasStation;

    /*
    加油按钮
     */
    @ViewInject(R.id.btn_to_pay)
    private RippleView mRvToPay;
    /*
    加油站简介详情
     */
    @ViewInject(R.id.btn_station_intro_detail)
    private RippleView mRvStationIntro;

    /*
    查看全部评论按钮
     */
    @ViewInject(R.id.rv_all_comment)
    private RippleView mRvAllComment;

    /**
     * The comment area is hidden or shown together with the partner area, depending on the
     * isPartners extra.
     */
    @ViewInject(R.id.ll_comment_area)
    private LinearLayout mCommentArea;
    @ViewInject(R.id.ll_isPartner_show_area)
    private LinearLayout mIsPartnerArea;

    @ViewInject(R.id.btn_navigation)
    private RippleView mRvNavigation;

    @ViewInject(R.id.btn_call)
    private RippleView mRvCall;

    /**
     * 百度地图发起导航Helper
     */
    private BaiduNaviHelper mBaiduNaviHelper;

    /**
     * 定位对象
     */
    private BDLocation mLocation;

    /**
     * 导航初始化状态
     * 1-可以导航
     * 2-百度导航正在初始化
     * 3-百度导航初始化失败
     */
    private int naviType;

    @ViewInject(R.id.share_link)
    private UniTextView mShareLink;

    /**
     * 一键分享弹窗
     */
    private OnekeyShare mOks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ViewUtils.inject can resolve the @ViewInject fields, so
        // setContentView runs before super.onCreate.
        setContentView(R.layout.activity_station_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // The presenter gets this activity as its view, so its results come back through the
        // IStationDetailView methods below.
        mPresenter = new StationDetailPresenter(this);
        //加油站的ID
        mStationId = getIntent().getStringExtra("stationId");
        //定位对象
        mLocation = getIntent().getParcelableExtra("location");
        //初始化数据
        //评论列表适配器
        mCommentListAdapter = new CommentListAdapter(this);
        //油品列表适配器
        mProductListAdapter = new ProductPriceListAdapter(this);
        //初始化分享弹窗
        if (BaseApplication.getInstance().isLogin()) {
            // The share popup is built here only for a user who is already logged in. A user who
            // logs in later gets it built lazily when they click share.
            initShare();
        }

        // The helper gets this activity both as context and as its INavigationView, so naviType
        // starts at 0 until setNaviInteType is called.
        mBaiduNaviHelper = new BaiduNaviHelper(this, this);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        // The title comes from the caller's "stationTitle" extra, not from the detail response, so
        // it shows before any data arrives.
        mTitleBar.setCenterText(getIntent().getStringExtra("stationTitle"));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        mTitleBar.setRightTextRightDrawable(R.drawable.btn_index_return);
        // The default is 1, so both areas stay hidden unless the caller passes an isPartners value
        // other than 1.
        if(getIntent().getIntExtra("isPartners",1)==1){
            //隐藏评论区和合作伙伴展示区
            mCommentArea.setVisibility(View.GONE);
            mIsPartnerArea.setVisibility(View.GONE);
        }
        mLvComments.setAdapter(mCommentListAdapter);
        mLvProducts.setAdapter(mProductListAdapter);
        //滚动回顶部
        mContainer.smoothScrollTo(0, 0);
    }

    @Override
    public void loadData() {
        // The dialog is closed by initStationDetail or errorTips. The comment request runs
        // alongside the detail request and does not affect the dialog.
        showProgressDialog();
        mPresenter.getStationDetailData(mStationId);
        //加载第一页
        mPresenter.getCommentListData(mStationId, 1, 10);

    }

    @Override
    public void setListener() {
        // All five ripple buttons share onComplete, which tells them apart by view id.
        mRvNavigation.setOnRippleCompleteListener(this);
        mRvCall.setOnRippleCompleteListener(this);
        mRvStationIntro.setOnRippleCompleteListener(this);
        mRvToPay.setOnRippleCompleteListener(this);
        mRvAllComment.setOnRippleCompleteListener(this);
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {
                // mOks is created here if it is still null, which covers a user who logged in
                // after init ran.
                if (BaseApplication.getInstance().isLogin()) {
                    if(mOks==null){
                        initShare();
                    }
                    mOks.show(getApplication());
                } else {
                    showSnackbar(mTitleBar,getResources().getString(R.string.share_tip));
                }
            }

            @Override
            public void onLeftClickListener() {
                finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
        // The share link text opens the same share popup as the title bar's right button, with the
        // same login check.
        mShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().isLogin()) {
                    if(mOks==null){
                        initShare();
                    }
                    mOks.show(getApplication());
                } else {
                    showSnackbar(mTitleBar, getResources().getString(R.string.share_tip));
                }
            }
        });
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The switch runs only after a button's ripple animation finishes, because these handlers
        // are registered as ripple-complete listeners.
        switch (rippleView.getId()) {
            case R.id.btn_to_pay:
                if (BaseApplication.getInstance().isLogin()) {//已登录
                    // A frozen account (status 2) only gets a toast and cannot move on to gun
                    // selection.
                    if (BaseApplication.getInstance().getUserInfo().getAccountStatus() == 2){
                        Toast.makeText(this,"您的账户已冻结",Toast.LENGTH_LONG).show();
                    }else if (mGasStation != null) {
                        // Paying opens only once the detail has arrived.
                        Intent intent = new Intent(this, SelectGunActivity.class);
                        intent.putExtra("station", mGasStation);
                        startActivity(intent);
                        // The detail screen is closed, so going back from gun selection does not
                        // return to it.
                        finish();
                    }
                } else {//跳转登录
                    // A user who is not logged in is sent to login, and this screen stays open
                    // underneath.
                    goToActivity(LoginActivity.class);
                }
                break;
            case R.id.btn_navigation:
                // With naviType 1 and coordinates present, the dialog is dismissed in
                // jumpToNavigator or routePlanFailed. Without coordinates (or before the detail
                // has arrived) and in every other state it is dismissed just below.
                showProgressDialog();
                // naviType stays 0 until the helper reports a state. A value of 0 falls through to
                // default, which only dismisses the dialog.
                switch (naviType) {
                    case 1:
                        // Both coordinates must be present before route planning starts, because
                        // the helper plans from mLocation to this station.
                        if(mGasStation != null && mGasStation.getLat() != null && mGasStation.getLng() != null){
                            mBaiduNaviHelper.routeplanToNavi(mLocation,mGasStation);
                        }else {
                            showSnackbar(mRvNavigation, "该油站暂无地理信息，无法导航");
                            dismissProgressDialog();
                        }
                        break;
                    case 2:
                        showSnackbar(mTitleBar,"百度导航正在初始化");
                        dismissProgressDialog();
                        break;
                    case 3:
                        showSnackbar(mTitleBar,"百度导航初始化开始失败");
                        dismissProgressDialog();
                        break;
                    default:
                        dismissProgressDialog();
                        break;
                }

                break;
            case R.id.btn_call:
                // The number is read from the displayed text, which initStationDetail filled from
                // getTel. So the call always uses whatever is currently on screen.
                if (!TextUtils.isEmpty(mTvPhoneNumber.getText())) {
                    OilAlertDialog oilAlertDialog = new OilAlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.call_dialog_title))
                            .setContent(mTvPhoneNumber.getText().toString())
                            .setNegativeText(getResources().getString(R.string.cancel))
                            .setPositiveText(getResources().getString(R.string.call_confirm_text))
                            .setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener() {
                                @Override
                                public void OnPositiveButtonClick() {
                                    Intent callIntent = new Intent();
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer, which needs the CALL_PHONE permission.
                                    callIntent.setAction(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:" + mTvPhoneNumber.getText().toString()));
                                    startActivity(callIntent);
                                }

                                @Override
                                public void OnNegativeButtonClick() {

                                }
                            })
                            .create();
                    oilAlertDialog.show();
                } else {
                    showSnackbar(mCommentArea, R.string.no_phone_number_tips);

                }
                break;
            case R.id.btn_station_intro_detail:
                // Until the detail has arrived, a tap on the intro button does nothing.
                if (mGasStation != null) {
                    Intent intent = new Intent(this, StationIntroActivity.class);
                    intent.putExtra("stationDetail", mGasStation);
                    startActivity(intent);
                }
                break;
            case R.id.rv_all_comment:
                Intent intent = new Intent(this, StationCommentListActivity.class);
                // Only the id is passed, and the list screen fetches its own pages.
                intent.putExtra("stationId", mStationId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initStationDetail(GasStation gasStation) {
        // The station is stored before the screen is filled, so the pay, intro and navigation
        // actions work from now on.
        mGasStation = gasStation;
        dismissProgressDialog();
        // Scores are shown with one decimal. For example, a score string of "4.36" becomes "4.4".
        DecimalFormat df = new DecimalFormat("0.0");
        BaseApplication.getInstance().loadImage(Api.IMAGE_BASEPATH + gasStation.getCoverPic(),
                mIvStationPic, R.drawable.default_img_station, R.drawable.default_img_station);
        // The star bar gets the raw parsed value, and an empty score string becomes 0. A non-empty
        // string that is not a number makes Float.parseFloat throw NumberFormatException.
        mRbStationScore.setRating(TextUtils.isEmpty(gasStation.getScoreNum()) ? 0 : Float.parseFloat(gasStation.getScoreNum()));
        mTvStationScore.setText(TextUtils.isEmpty(gasStation.getScoreNum()) ? "0.0" : df.format(Float.parseFloat(gasStation.getScoreNum())));
        // The environment and oil scores are nullable numbers that default to 0 and show as "0.0".
        // The service score is a string, handled like the overall score.
        mTvEnvironmentScore.setText(df.format(gasStation.getEnvironmentScore() == null ? 0 : gasStation.getEnvironmentScore()));
        mTvServiceScore.setText(TextUtils.isEmpty(gasStation.getServiceScore()) ? "0.0" : df.format(Float.parseFloat(gasStation.getServiceScore())));
        mTvProductQuality.setText(df.format(gasStation.getOilScore() == null ? 0 : gasStation.getOilScore()));
        // City, region and street are joined with no separators.
        mTvStationAddress.setText(gasStation.getCityName() + gasStation.getRegionName() + gasStation.getAddress());
        int commentNum = gasStation.getCommentNum() == null ? 0 : gasStation.getCommentNum();
        // A null count shows as 0. For example, 12 comments show as "（12条评论）".
        mTvCommentNum.setText("（" + commentNum + "条评论）");
        mTvPhoneNumber.setText(gasStation.getTel());
        // The price list is taken straight from the detail response and replaces the adapter's
        // data.
        mProductListAdapter.setData(gasStation.getOilstationProductList());
        mProductListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCommentList(List<StationComment> comments) {
        // Each call replaces the adapter's list. Only page 1 with 10 items is ever requested here.
        mCommentList = comments;
        mCommentListAdapter.setData(mCommentList);
        mCommentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorTips(String msg) {
        // The dialog opened in loadData is closed here, so a failed request does not leave it
        // spinning.
        dismissProgressDialog();
        showSnackbar(mIvStationPic, msg);

    }


    @Override
    public void setNaviInteType(int type) {
        // The stored value is read on the next navigation tap: 1 can navigate, 2 means
        // initialising, 3 means initialisation failed.
        naviType = type;
    }

    @Override
    public void routePlanFailed() {
        // This closes the dialog that was opened on the navigation tap.
        dismissProgressDialog();
        showSnackbar(mTitleBar,"计算路径失败");
    }

    @Override
    public void jumpToNavigator(BNRoutePlanNode sNode) {
        dismissProgressDialog();
        Intent intent = new Intent(this, StationGuideActivity.class);
        Bundle bundle = new Bundle();
        // The start node is passed as a Serializable under the key "routePlanNode".
        bundle.putSerializable("routePlanNode", sNode);
        intent.putExtras(bundle);
        goToActivity(intent);
    }

    @Override
    public void beanDeal(String msg) {
        showSnackbar(mTitleBar,msg);
    }

    @Override
    public void refreshUser() {
        // An ERefreshView for PERSONAL_CENTER_FRAGMENT is posted on the default EventBus, so
        // subscribers for that target can refresh the user's data.
        EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
    }

    /**
     * 初始化分享窗口
     */
    private void initShare() {
        // The share link is taken from the logged-in user's info, which is why every caller checks
        // isLogin first.
        mOks = ShareUtil.initOneKeyShare(BaseApplication.getInstance().getUserInfo().getShareUrl());
        mOks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable error) {
                showSnackbar(mTitleBar,getResources().getString(R.string.share_error));
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // Only a successful share calls getBean. Errors and cancels both show the same
                // share_error message.
                mPresenter.getBean();
                showSnackbar(mTitleBar,getResources().getString(R.string.share_success));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                showSnackbar(mTitleBar,getResources().getString(R.string.share_error));
            }
        });
    }

}
