/*
 * Shows the payment page for a recharge order. The HTML string passed in the data extra is loaded
 * into a WebView, and navigation inside it is watched for a URL containing Api.RETURN_URL. When
 * that URL appears, RechargeResultActivity is opened with the order code and this screen closes.
 * Leaving by the title bar's left button or by the back key instead posts refresh events for the
 * finance fragment and the capital account screen.
 */
package com.jallavo.oilwaiter.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
 * 充值支付界面
 */
public class RechargePayActivity extends BaseActivity {

	@ViewInject(R.id.title_bar)
	private TitleBar mTitleBar;
	@ViewInject(R.id.webView1)
	private WebView mWebView;
	@ViewInject(R.id.progressBar1)
	private ProgressBar mPageLoadingProgressBar;
	@ViewInject(R.id.rl_container)
	private RelativeLayout mRlContainer;

	/**
	 * HTML page content and order code from RechargeActivity's extras, read once in init.
	 */
	private String mData;
	private String mOrderCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_browser);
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
		mTitleBar.setCenterText(getResources().getString(R.string.recharge));
		mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
		mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
		mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript, window opening, DOM storage, database and app cache are switched on for
		// whatever the loaded page runs.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.setHorizontalScrollBarEnabled(false);// 去掉滚动条
		mWebView.setVerticalScrollBarEnabled(false);// 去掉滚动条
		webSettings.setSupportZoom(false);// 不支持缩放
		webSettings.setBuiltInZoomControls(true);// 设置缩放控件可用
		webSettings.setDisplayZoomControls(false);// 不显示内置缩放按钮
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
				mPageLoadingProgressBar.setProgress(progress);
				// The bar updates until progress reaches 100, then is hidden; nothing here shows
				// it again for later page loads.
				if (progress == 100) {
					mPageLoadingProgressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, progress);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("url", url);
				// The match is by substring, so any URL containing RETURN_URL, including one with
				// a query string appended, ends payment here; the order code is passed on so the
				// result screen can query it.
				if (url.contains(Api.RETURN_URL)) {
					Intent intent = new Intent(RechargePayActivity.this, RechargeResultActivity.class);
					intent.putExtra("orderCode", mOrderCode);
					startActivity(intent);
					finish();
				} else {
					// Other URLs load in this same WebView; returning true from both branches
					// stops the WebView from handling the URL on its own.
					view.loadUrl(url);
				}
				return true;
			}
		});
	}

	@Override
	public void loadData() {
		// With a null base URL the HTML string is loaded as given; mData comes unchanged from the
		// intent.
		mWebView.loadDataWithBaseURL(null, mData, "text/html", "UTF-8", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The container's children are removed before the WebView is destroyed and the field
		// cleared.
		mRlContainer.removeAllViews();
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
	}

	private void notifyRefresh() {
		// The same two events that RechargeResultActivity posts when a recharge succeeds or is
		// still processing.
		postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));// 通知财务页刷新
		postEvent(new ERefreshView(EClassEventPost.CAPITAL_ACCOUNT_ACTIVITY));// 通知资金账户页刷新
	}

	@Override
	public void onBackPressed() {
		notifyRefresh();
		super.onBackPressed();
	}

}
