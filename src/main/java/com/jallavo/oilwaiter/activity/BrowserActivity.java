/*
 * Runs the BaseActivity hooks to inject the views, style the title bar, load the page and set up
 * listeners. The left title button closes the screen, a progress bar follows the page load, and
 * onDestroy removes the views and destroys the WebView.
 */
package com.jallavo.oilwaiter.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallavo.oilwaiter.R;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

/**
 * 内置浏览器：打开extra "url"，标题为extra "title"
 */
public class BrowserActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    @ViewInject(R.id.webView1)
    private WebView mWebView;
    @ViewInject(R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;
    @ViewInject(R.id.rl_container)
    private RelativeLayout mRlContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because the hooks it runs, starting with findViewById, need
        // the layout already in place.
        setContentView(R.layout.activity_browser);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
    }

    @Override
    public void findViewById() {
        // Fills every @ViewInject field from the layout. initView, loadData and setListener rely
        // on these fields being set.
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(getIntent().getStringExtra("title"));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // This encoding is used for pages that do not declare their own.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void loadData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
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
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPageLoadingProgressBar.setProgress(newProgress);
                // The bar shows while progress is below 100 and hides at 100. For example, 45 sets
                // it to 45 and keeps it visible.
                mPageLoadingProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With a WebViewClient set, links tapped in the page load in this WebView instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRlContainer.removeAllViews();
        mWebView.destroy();
    }
}
