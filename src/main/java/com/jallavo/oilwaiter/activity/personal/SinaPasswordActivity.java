/*
 * Screen for setting or changing a Sina payment password through a web page. The mode comes from
 * the "operate" extra. In loadData, the presenter is asked for the page address for the current
 * user's account, and getSinaPayPasswordUrlSuccess loads it. When the page navigates to an address
 * starting with Api.RETURN_URL, the cached user is marked as having a password and four screens
 * get refresh events. The screen then opens a follow-up screen chosen by the mode before closing.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.common.base.BaseActivity;
import com.common.util.SharePreUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.ISinaPasswordPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl.SinaPasswordPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.ISinaPasswordView;

/**
 * 功能：设置/修改新浪支付密码
 */
public class SinaPasswordActivity extends BaseActivity implements ISinaPasswordView
{
    /**
     * 设置密码
     */
    public static final int OPERATE_SET_PW = 1;
    /**
     * 修改密码
     */
    public static final int OPERATE_CHANGE_PW = 2;

    //标题
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;

    @ViewInject(R.id.webView1)
    private WebView mWebView;

    /**
     * Holds OPERATE_SET_PW or OPERATE_CHANGE_PW. It chooses the title, which page the presenter
     * fetches, and where success leads.
     */
    private int mOperate;

    /**
     * Created in init with this activity as its ISinaPasswordView. It fetches the page address
     * that getSinaPayPasswordUrlSuccess receives.
     */
    private ISinaPasswordPresenter mPresenter;

//    进度条
    @ViewInject(R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;

//    WebView父容器
    @ViewInject(R.id.rl_container)
    private RelativeLayout mRlContainer;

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
        // Defaults to OPERATE_SET_PW when the extra is missing. Any other value leaves the title
        // unset and makes loadData request nothing.
        mOperate = getIntent().getIntExtra("operate", OPERATE_SET_PW);
        mPresenter = new SinaPasswordPresenter(this);
    }

    @Override
    public void findViewById()
    {
        ViewUtils.inject(this);
    }

    @Override
    public void initView()
    {
        if (mOperate == OPERATE_SET_PW)
        {
            mTitleBar.setCenterText(R.string.set_sina_password);
        }
        else if (mOperate == OPERATE_CHANGE_PW)
        {
            mTitleBar.setCenterText(R.string.change_sina_password);
        }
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
                if (url != null && url.startsWith(Api.RETURN_URL))
                {
                    // Unlike other addresses, the return URL is loaded and then followed by state
                    // updates and finish.
                    view.loadUrl(url);
                    //                    设置新浪资金托管密码成功跳转
                    BaseApplication.getInstance().getUserInfo().setIsSetSinaPassword(1);
                    // Refresh events go to the pay-way selection, bound-card, personal center and
                    // finance screens.
                    postEvent(new ERefreshView(EClassEventPost.SELECT_PAY_WAY_ACTIVITY));
                    postEvent(new ERefreshView(EClassEventPost.BOUND_CARD_ACTIVITY));
                    postEvent(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
                    postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));
                    // Reads the class name stored under targetClass in shared preferences, or an
                    // empty string if none is stored.
                    String targetClass = SharePreUtil.getAppInstance(SinaPasswordActivity.this).getStringPresByKey("targetClass", "");
                    //                    跳转到保存的目标界面
                    if (mOperate == OPERATE_SET_PW && !TextUtils.isEmpty(targetClass))
                    {
                        try
                        {
                            ActivityJumpUtils.jumpToNext(SinaPasswordActivity.this, Class.forName(targetClass), false);
                        } catch (ClassNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    //                    跳转到更改新浪支付密码成功界面
                    else if (mOperate == OPERATE_CHANGE_PW)
                    {
                        // In change mode, ChangeSinaPwSuc is opened instead of the stored target.
                        goToActivity(ChangeSinaPwSuc.class);
                    }
                    // Runs in every mode once the return URL is seen.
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
        // Expects the application to hold user info here, since the account is read from it before
        // any request.
        String account = BaseApplication.getInstance().getUserInfo().getAccount();
        if (mOperate == OPERATE_SET_PW)
        {
            mPresenter.getSetSinaPwPage(account);
        }
        else if (mOperate == OPERATE_CHANGE_PW)
        {
            mPresenter.getChangeSinaPwPage(account);
        }
    }

    @Override
    public void getSinaPayPasswordUrlSuccess(String url)
    {
        // This is the only place the WebView starts loading; later navigation goes through
        // shouldOverrideUrlLoading.
        mWebView.loadUrl(url);
    }

    @Override
    public void getPageFail(String msg)
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
//        先remove掉 再销毁WebView
        mRlContainer.removeAllViews();
        if (mWebView != null)
        {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
