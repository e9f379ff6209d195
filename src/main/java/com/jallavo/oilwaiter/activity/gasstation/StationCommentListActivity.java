/*
 * Shows one gas station's comments as a paged list with pull-to-refresh and load-more. The station
 * id comes from the intent, and each fetch asks the presenter for one page of 10 using the refresh
 * layout's page index. The presenter answers through refreshList on success or getDataFail on
 * failure, and both get back the same isLoadMore flag. Results go into one list object that the
 * adapter also holds, so the list is changed in place and then the adapter is notified. The first
 * page is fetched 200 ms after loadData runs.
 */
package com.jallavo.oilwaiter.activity.gasstation;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.adapter.CommentListAdapter;
import com.jallavo.oilwaiter.bean.station.StationComment;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;
import com.widget.lib.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.oil.IStationCommentListPresenter;
import mvp.appsoftdev.oilwaiter.presenter.oil.impl.StationCommentListPresenter;
import mvp.appsoftdev.oilwaiter.view.common.ISimpleListView;

/**
 * @方法说明:加油站评论列表
 */
public class StationCommentListActivity extends BaseActivity implements ISimpleListView<StationComment>, SwipyRefreshLayout.OnRefreshListener {


    /*
     * 请求Handler
     */
    private Handler mHandler;
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.refresh_layout)
    private SwipyRefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_comment)
    private ListView mlvComment;
    /**
     * 评论列表数据集合
     */
    private List<StationComment> mCommentList;
    /*
    加油站评论列表适配器
     */
    private CommentListAdapter mCommentListAdapter;
    private IStationCommentListPresenter mPresenter;
    private String stationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because ViewUtils.inject resolves the
        // @ViewInject fields from the content view, so those views must already exist.
        setContentView(R.layout.activity_station_comment_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // The id is read once and sent unchanged with every page request.
        stationId=getIntent().getStringExtra("stationId");
        mHandler = new Handler();
        mPresenter = new StationCommentListPresenter(this);
        //初始化数据
        mCommentList = new ArrayList<>();
        //评论列表适配器
        mCommentListAdapter = new CommentListAdapter(this);
        // The adapter keeps a reference to this same list, and refreshList changes it in place, so
        // notifyDataSetChanged is enough. Assigning a new list to mCommentList would leave the
        // adapter showing the old one.
        mCommentListAdapter.setData(mCommentList);
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(getResources().getString(R.string.station_comments));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));

        // Pages are numbered from 1, which matches the reset to 1 in getData.
        mRefreshLayout.setFirstIndex(1);
        mRefreshLayout.setOnRefreshListener(this);
        mlvComment.setAdapter(mCommentListAdapter);
    }

    @Override
    public void loadData() {
        // The first fetch is a non-gesture load, so getData turns the spinner on and starts again
        // from page 1.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(false,false);
            }
        },200);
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

    @Override
    public void refreshList(List<StationComment> dataList, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);
        if(!isLoadMore){
            // On a refresh, the old rows are dropped before the new page is added. On a load-more,
            // the new page is added after the rows already shown.
            this.mCommentList.clear();
        }
        this.mCommentList.addAll(dataList);
        mCommentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String msg, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);
        if(isLoadMore){
            // The page advance is undone so that the next load-more asks for the same page again.
            // For example, if the index is 3 when the load fails, it goes back to 2. A failed
            // refresh leaves the index as it is.
            mRefreshLayout.index--;
        }
        showSnackbar(mRefreshLayout, msg);

    }

    @Override
    public void onRefresh(int index) {
        getData(true,false);
    }

    @Override
    public void onLoad(int index) {
        getData(true,true);
    }

    private void getData(boolean isGestureTrigger,boolean isLoadMore){
        // A programmatic load has no gesture spinner, so it turns the spinner on and resets to
        // page 1. Gesture loads use the index exactly as the layout holds it.
        if(!isGestureTrigger){
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.index=1;
        }
        mPresenter.loadCommentList(stationId, mRefreshLayout.index, 10, isLoadMore);
    }
}
