/*
 * Loads a web page whose address comes from the "data" extra, then closes with a success result
 * once the page navigates to an address starting with Api.RETURN_URL. The "mobileNo" extra is read
 * at start and handed back in that result. Every navigation after the first load passes through
 * shouldOverrideUrlLoading, which decides between staying on the page and finishing. onDestroy
 * detaches the WebView, clears it and destroys it.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.constant.Api;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

public class SinaMobileChangeActivity extends BaseActivity
{
    //标题
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    /**
     * Filled by injection. It is set to null in onDestroy after being destroyed, and the null
     * check there guards against a second teardown.
     */
    @ViewInject(R.id.webView1)
    private WebView mWebView;

//    进度条
    @ViewInject(R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;

//    WebView父容器
    @ViewInject(R.id.rl_container)
    private RelativeLayout mRlContainer;

//    更改新浪资金托管手机号成功
    public static final int CHANGE_SINA_MOBILE_SUC = 1;

//    更改后的手机号
    private String mMoblieNo;

//    请求的数据
    private String mData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate, so it exists while the base class runs its own
        // setup.
        setContentView(R.layout.activity_browser);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init()
    {
        // getStringExtra returns null for an absent extra, so either field can be null here.
        mData = getIntent().getStringExtra("data");
        mMoblieNo = getIntent().getStringExtra("mobileNo");
    }

    @Override
    public void findViewById()
    {
        ViewUtils.inject(this);
    }

    @Override
    public void initView()
    {
        mTitleBar.setCenterText(getResources().getString(R.string.pay_text));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        WebSettings webSettings = mWebView.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 取消滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // 缩放
        webSettings.setSupportZoom(false); // 不支持
        webSettings.setBuiltInZoomControls(true);
        // 不显示webView缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void setListener()
    {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener()
        {
            @Override
            public void onLeftClickListener()
            {
                finish();
            }

            @Override
            public void onCenterClickListener()
            {
            }

            @Override
            public void onRightClickListener()
            {
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient()
        {

            public void onProgressChanged(WebView view, int progress)
            {
                mPageLoadingProgressBar.setProgress(progress);
                // The bar is hidden once the page reports full progress.
                if (progress == 100)
                {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient()
        {

            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
//                Url正确返回改变新浪支付手机号成功页面
                if (url != null && url.startsWith(Api.RETURN_URL))
                {
                    // putExtra returns the launching intent itself, so the result carries all of
                    // the original extras with mobileNo put back in. The caller sees result code
                    // CHANGE_SINA_MOBILE_SUC in onActivityResult.
                    setResult(CHANGE_SINA_MOBILE_SUC, getIntent().putExtra("mobileNo", mMoblieNo));
                    finish();
                }
                else
                {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }



    @Override
    public void loadData()
    {
        // The "data" extra is used directly as the address to load.
        mWebView.loadUrl(mData);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
//        清除缓存 先remove掉
        mRlContainer.removeAllViews();
        if (mWebView != null)
        {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
