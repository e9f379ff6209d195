/*
 * Shows the user's oil gold record as a paged list of ten rows per page, with pull-to-refresh and
 * load-more. The presenter fetches each page and answers through showRecord or getRecordErr. A
 * refresh always asks for page 1 and replaces the rows. A load-more asks for the index the refresh
 * layout supplies and appends the rows. When a load-more page comes back empty or fails, the index
 * is stepped back so the next pull asks for the same page again.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.adapter.OilBeanAdapter;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.personal.OilBean;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.swipyrefreshlayout.SwipyRefreshLayout;
import com.widget.lib.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.presenter.personal.oilbean.IOilBeanPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.oilbean.impl.OilBeanPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.oilbean.IOilBeanView;

/**
 * 油金币记录
 *
 */
public class OilBeanActivity extends BaseActivity implements IOilBeanView
{
    @ViewInject(R.id.oil_bean_title)
    private TitleBar mTitleBar;
    @ViewInject(R.id.oil_bean_srl)
    private SwipyRefreshLayout mRefresh;
    @ViewInject(R.id.oil_bean_list)
    private ListView mOilBeanList;

    /**
     * Shared with the adapter. It is cleared and filled in place and then the adapter is notified,
     * so the field must not be pointed at a new list.
     */
    private List<OilBean> mOilbeans;
    private OilBeanAdapter mAdapter;
    private IOilBeanPresenter mOilBeanPresenter;
    /**
     * Wraps mFooterView. Hiding only the inner view keeps the wrapper registered as the list
     * footer while its content collapses.
     */
    private FrameLayout mFooterLayoutHolder;
    private View mFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate, so it is already in place for any view lookup
        // that the base setup triggers.
        setContentView(R.layout.activity_oil_bean);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init()
    {
        mOilBeanPresenter = new OilBeanPresenter(this);
        mOilbeans = new ArrayList<>();
        mAdapter = new OilBeanAdapter(getApplication(), mOilbeans);
    }

    @Override
    public void findViewById()
    {
        ViewUtils.inject(this);
    }

    @Override
    public void initView()
    {
        mTitleBar.setCenterText(R.string.oil_bean_title);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(
                R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(
                R.color.txt_normal_white));
        mTitleBar.setRightTextRightDrawable(R.drawable.ic_my_shuoming);
        mFooterView = LayoutInflater.from(this).inflate(
                R.layout.item_no_record_footer, null);
        mFooterLayoutHolder = new FrameLayout(this);
        mFooterLayoutHolder.addView(mFooterView, 0,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Added before setAdapter, which older Android versions require for footer views. The
        // false flag makes the footer non-selectable.
        mOilBeanList.addFooterView(mFooterLayoutHolder, null, false);
        mOilBeanList.setAdapter(mAdapter);
        // Pages are numbered from 1, the same page that loadData and onRefresh request.
        mRefresh.setFirstIndex(1);
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public void loadData()
    {
        // The spinner is shown by hand for the first load; showRecord and getRecordErr turn it
        // off.
        mRefresh.setRefreshing(true);
        // false marks this as a refresh, so the result replaces any rows. It asks for page 1 with
        // 10 rows.
        mOilBeanPresenter.getOilBeadRecord(false,1,10);
    }

    @Override
    public void setListener()
    {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener()
        {
            @Override
            public void onRightClickListener()
            {
                Intent intent = new Intent(OilBeanActivity.this, BrowserActivity.class);
                // The rule URL is read from the cached user info at click time.
                intent.putExtra("url", BaseApplication.getInstance().getUserInfo().getOilGoldRuleUrl());
                intent.putExtra("title", OilBeanActivity.this.getResources()
                        .getString(R.string.oil_bean_rule));
                startActivity(intent);
            }

            @Override
            public void onLeftClickListener()
            {
                OilBeanActivity.this.finish();
            }

            @Override
            public void onCenterClickListener()
            {

            }
        });
        mRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(int index)
            {
                // Reset to 1 so a pull-down always reloads the first page and later load-mores
                // continue from there.
                mRefresh.index = 1;
                mOilBeanPresenter.getOilBeadRecord(false,mRefresh.index,10);
            }

            @Override
            public void onLoad(int index)
            {
                // true makes showRecord append rather than replace, using the page index passed in
                // by the layout.
                mOilBeanPresenter.getOilBeadRecord(true,index,10);
            }
        });
    }

    @Override
    public void showRecord(boolean isLoadMore, List<OilBean> oilbeans)
    {
        mRefresh.setRefreshing(false);
        // An empty page on load-more means nothing further. The rows are kept and the index is
        // stepped back. On a refresh, the rows are cleared and the "no record" footer is shown.
        if (oilbeans.size() == 0)
        {
            if (isLoadMore)
                mRefresh.index--;
            else
            {
                mOilbeans.clear();
                mAdapter.notifyDataSetChanged();
                mFooterView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            mFooterView.setVisibility(View.GONE);
            // Only a refresh clears first. For example, a refresh that returns 10 rows followed by
            // a load-more of 4 rows leaves 14 rows.
            if(!isLoadMore)
               mOilbeans.clear();
            mOilbeans.addAll(oilbeans);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getRecordErr(boolean isLoadMore, String msg)
    {
        mRefresh.setRefreshing(false);
        // A failed load-more steps the index back so the retry asks for the same page. A failed
        // refresh leaves both the rows and the index as they were.
        if (isLoadMore)
            mRefresh.index--;
        showSnackbar(mTitleBar, msg);
    }
}
