/*
 * Shows an HTML payment page passed in by the caller and watches its navigation for the payment
 * return address. The markup comes from the "data" extra and is loaded into a WebView in loadData.
 * Every link the page follows loads in that same WebView until a URL containing Api.RETURN_URL
 * appears. That URL hands the order code to the pay-success screen and closes this one. Leaving by
 * the back key or the title-bar arrow first posts refresh events so the order detail and order
 * list screens reload.
 */
package com.jallavo.oilwaiter.activity.oil;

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

/**
 * 订单支付
  */
public class OilPayActivity extends BaseActivity {

	@ViewInject(R.id.title_bar)
	private TitleBar mTitleBar;
	@ViewInject(R.id.webView1)
	private WebView mWebView;
	@ViewInject(R.id.progressBar1)
	private ProgressBar mPageLoadingProgressBar;
	@ViewInject(R.id.rl_container)
	private RelativeLayout mRlContainer;
	/**
	 * Order code from the launching intent; it is only forwarded to the success screen and plays
	 * no part in loading the page.
	 */
	private String mOrderCode;
	private  String mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_browser);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		mData = getIntent().getStringExtra("data");
		mOrderCode = getIntent().getStringExtra("orderCode");
	}

	@Override
	public void findViewById() {
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
		// 标题栏
		mTitleBar.setCenterText(getResources().getString(R.string.oil_and_pay));
		mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.orange_700));
		mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
		mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));

		WebSettings webSettings = mWebView.getSettings();
		// JavaScript and DOM storage are turned on for the supplied payment markup.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
		mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
		webSettings.setSupportZoom(false);    // 不支持缩放
		webSettings.setBuiltInZoomControls(true);    // 显示缩放工具
		webSettings.setDisplayZoomControls(false);   // 不显示缩放按钮
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
	}

	@Override
	public void setListener() {
		// 为TitleBar设置点击事件的监听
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
			public void onProgressChanged(WebView view, int newProgress) {
				mPageLoadingProgressBar.setProgress(newProgress);
				// The bar is only hidden at 100 and is never made visible again for later pages.
				if (newProgress == 100) {
					mPageLoadingProgressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}

		});

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true in both branches keeps every navigation inside this activity
				// rather than handing it to another app.
				if(url.contains(Api.RETURN_URL)) {
					Intent intent = new Intent(OilPayActivity.this, OilPaySuccessActivity.class);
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
		// With a null base URL, relative links in the markup have no page origin to resolve
		// against.
		mWebView.loadDataWithBaseURL(null, mData, "text/html", "UTF-8", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its container before it is destroyed.
		mRlContainer.removeAllViews();
		if (mWebView != null){
			mWebView.destroy();
			mWebView = null;
		}
	}

	// 关闭页面刷新页面
	@Override
	public void onBackPressed() {
		notifyRefresh();
		super.onBackPressed();
	}

	private void notifyRefresh(){
		// One event per target screen, since receivers match on the class key.
		postEvent(new ERefreshView(EClassEventPost.OIL_ORDER_DETAIL_ACTIVITY));
		postEvent(new ERefreshView(EClassEventPost.OIL_ORDER_LIST_ACTIVITY));
	}
}
