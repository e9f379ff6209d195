/*
 * Shows HTML passed in the "data" extra inside a WebView and watches for navigation to a URL
 * containing Api.RETURN_URL. On that URL it opens WithdrawResultActivity with the "orderCode"
 * extra and finishes; any other link loads in the same WebView. Leaving through the title-bar back
 * or the back key instead posts refresh events for the finance fragment and the capital account
 * screen.
 */
package com.jallavo.oilwaiter.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

public class WithdrawApplyActivity extends BaseActivity{

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.rl_container)
    private RelativeLayout mRlContainer;

    @ViewInject(R.id.webView1)
    private WebView mWebView;

    @ViewInject(R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;

    /**
     * Both come from the launching intent and are null if the extra is missing.
     */
    private String mData;
    private String mOrderCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_browser);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mData=getIntent().getStringExtra("data");
        mOrderCode=getIntent().getStringExtra("orderCode");
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(getResources().getString(R.string.withdraw));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void setListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                notifyRefresh();
                finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100; the bar is hidden at 100, and nothing in this
                // activity makes it visible again for later page loads.
                mPageLoadingProgressBar.setProgress(progress);
                //加载完成后隐藏进度条
                if (progress == 100) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never follows a link by itself: the return URL
                // is caught and never loaded, and every other URL is loaded here explicitly.
                // contains() also matches a return URL that carries a query string.
                if (url.contains(Api.RETURN_URL)) {
                    Intent intent = new Intent(WithdrawApplyActivity.this, WithdrawResultActivity.class);
                    // No refresh events are posted on this path; WithdrawResultActivity posts the
                    // same pair itself on success or processing.
                    intent.putExtra("orderCode", mOrderCode);
                    startActivity(intent);
                    finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        // With a null base URL the page's base defaults to about:blank.
        mWebView.loadDataWithBaseURL(null, mData, "text/html", "UTF-8", null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The container is emptied first, so the WebView is detached from the view tree before
        // destroy() is called on it.
        mRlContainer.removeAllViews();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The refresh events are posted before the default back handling finishes the activity.
        notifyRefresh();
        super.onBackPressed();
    }

    /**
     * Posts one ERefreshView per target, FINANCE_FRAGMENT and CAPITAL_ACCOUNT_ACTIVITY, the same
     * pair WithdrawResultActivity posts on success or processing.
     */
    private void notifyRefresh(){
        postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));
        postEvent(new ERefreshView(EClassEventPost.CAPITAL_ACCOUNT_ACTIVITY));
    }
}
