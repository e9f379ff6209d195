/*
 * Settings screen that turns each row tap into one action: opening a web page in BrowserActivity,
 * calling the service hotline, opening feedback, checking for a newer build, or logging out. All
 * taps go through onClick. The update check and logout are handed to SettingPresenter, which gets
 * this activity as its ISettingView, and the ISettingView callbacks below handle their outcome.
 * Logout shows a progress dialog before calling the presenter, and both logout callbacks dismiss
 * it. A successful logout clears the login state held by BaseApplication and posts EventBus
 * refresh events before the screen closes.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.CheckBean;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.customview.dialog.OilAlertDialog;
import com.jallavo.oilwaiter.customview.dialog.OilUpdateDialog;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.service.DownLoadService;
import com.jallavo.oilwaiter.util.jump.ActivityJumpUtils;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.titlebar.TitleBar;

import de.greenrobot.event.EventBus;

import mvp.appsoftdev.oilwaiter.presenter.personal.setting.ISettingPresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.setting.impl.SettingPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.setting.ISettingView;

/**
 * 功能： 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, ISettingView
{
    //标题
    @ViewInject(R.id.title_bar)
    private TitleBar mTitleBar;
    //关于我们
    @ViewInject(R.id.about_us)
    private RelativeLayout mAboutUs;
    //服务热线
    @ViewInject(R.id.service_hotline)
    private RelativeLayout mServiceHotline;
    //意见反馈
    @ViewInject(R.id.feedback)
    private RelativeLayout mFeedBack;
    //退出登录按钮
    @ViewInject(R.id.log_out)
    private RelativeLayout mLogout;
    //服务条款
    @ViewInject(R.id.term_of_service)
    private RelativeLayout mService;
    //检查更新
    @ViewInject(R.id.check_update)
    private RelativeLayout mCheckUpdate;
    //App版本号
    @ViewInject(R.id.tv_app_version)
    private TextView mTvAppVersion;

    /**
     * Created in init with this activity as its view. It is used only for the update check and for
     * logout.
     */
    private ISettingPresenter mSettingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate, so it already exists while the base class runs
        // its own setup.
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init()
    {
        // Passes this activity as the ISettingView, so the presenter can answer through
        // onLogoutSuccess, onLogoutFail and needUpdate.
        mSettingPresenter = new SettingPresenter(this);
    }

    @Override
    public void findViewById()
    {
        // xUtils fills every @ViewInject field from the layout here. Those fields stay null until
        // this call, so any use of them must come after it.
        ViewUtils.inject(this);
    }

    @Override
    public void initView()
    {
        mTitleBar.setCenterText(R.string.setting);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        // The version name held by BaseApplication is formatted into the app_version_text string
        // resource.
        mTvAppVersion.setText(getString(R.string.app_version_text, BaseApplication.getInstance().getVersionName()));
    }

    @Override
    public void loadData()
    {
    }

    @Override
    public void setListener()
    {
        mAboutUs.setOnClickListener(this);
        mServiceHotline.setOnClickListener(this);
        mFeedBack.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        mService.setOnClickListener(this);
        mCheckUpdate.setOnClickListener(this);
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
    }

    @Override
    public void onClick(View v)
    {
        // One BrowserActivity intent is built for every click. Only the about-us and terms rows
        // fill its url and title extras and start it; the other branches ignore it.
        Intent intent = new Intent(this, BrowserActivity.class);
        switch (v.getId())
        {
            case R.id.about_us:
                intent.putExtra("url", Api.ABOUT_US);
                intent.putExtra("title", getResources().getString(R.string.about_us));
                goToActivity(intent);
                break;
            case R.id.service_hotline:
                // Asks for confirmation first. The number shown in the dialog and the number
                // dialled come from the same string resource, so one edit changes both.
                new OilAlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.call_dialog_title))
                        .setContent(getString(R.string.service_hotline_phone_number))
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.call_confirm_text))
                        .setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener()
                        {
                            @Override
                            public void OnPositiveButtonClick()
                            {
                                Intent intent = new Intent();
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, which Android allows only when the app holds the
                                // CALL_PHONE permission.
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + getString(R.string.service_hotline_phone_number)));
                                startActivity(intent);
                            }

                            @Override
                            public void OnNegativeButtonClick()
                            {
                            }
                        }).create()
                        .show();
                break;
            case R.id.feedback:
                ActivityJumpUtils.jumpToNext(this, FeedBackActivity.class, true);
                break;
            case R.id.term_of_service:
                intent.putExtra("url", Api.TERMS_OF_SERVICE);
                intent.putExtra("title", getResources().getString(R.string.terms_of_service));
                goToActivity(intent);
                break;
//            检查更新
            case R.id.check_update:
                ApplicationInfo appInfo = null;
                try
                {
                    // GET_META_DATA is needed for metaData to be filled in. The update URL is
                    // Api.UPDATE with the manifest meta-data value CheckUpdate appended, so
                    // changing that entry changes which endpoint is asked.
                    appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
                String url = Api.UPDATE + appInfo.metaData.getString("CheckUpdate");
                // The presenter performs the request; needUpdate below decides whether an update
                // is offered.
                mSettingPresenter.checkUpdate(url);
                break;
            case R.id.log_out:
                // When no user is logged in, this tap does nothing.
                if (BaseApplication.getInstance().isLogin())
                {
                    // 注销当前用户
                    new OilAlertDialog.Builder(SettingActivity.this)
                            .setTitle(getString(R.string.tips))
                            .setContent(getString(R.string.log_out_confirm_tips))
                            .setNegativeText(getString(R.string.cancel))
                            .setPositiveText(getString(R.string.confirm))
                            .setOnDialogButtonClickListener(new OilAlertDialog.OnDialogButtonClickListener()
                            {
                                @Override
                                public void OnPositiveButtonClick()
                                {
                                    // The progress dialog shown here is dismissed in both
                                    // onLogoutSuccess and onLogoutFail.
                                    showProgressDialog();
                                    mSettingPresenter.logout();
                                }

                                @Override
                                public void OnNegativeButtonClick()
                                {
                                }
                            })
                            .create()
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoutSuccess()
    {
        dismissProgressDialog();
        showSnackbar(mTitleBar, getResources().getString(R.string.log_out_success));
        // The login flag and the cached user info are cleared together, so later calls to isLogin
        // and getUserInfo both see a logged-out state.
        BaseApplication.getInstance().setLogin(false);
        BaseApplication.getInstance().setUserInfo(null);
        // Refresh events tagged for the personal center and finance fragments are posted only
        // after the state is cleared, so whatever they reload already reflects the logout.
        EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
        EventBus.getDefault().post(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));
        finish();
    }

    @Override
    public void onLogoutFail(String msg)
    {
        dismissProgressDialog();
        // On failure the screen stays open and the message passed in is shown unchanged.
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void needUpdate(final CheckBean checkBean)
    {
        // If the installed package cannot be looked up, the exception is caught and nothing is
        // shown.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(getPackageName(), 0);
            // The installed versionCode is compared with the server's. For example, installed 12
            // against server 13 opens the update dialog, while 13 against 13, or 14 against 13,
            // shows the up-to-date snackbar.
            int oldVersion = pi.versionCode;
            final Integer newVersion = checkBean.getVersionCode();
            if (oldVersion < newVersion){
                new OilUpdateDialog.Builder(SettingActivity.this).setTitle("版本更新")
                        .setContent(checkBean.getVersionDesc())
                        .setNegativeText("取消").setPositiveText("更新")
                        .setTime(checkBean.getVersionTime())
                        .setBtnUrl(checkBean.getVersionDetailUrl())
                        .setOnDialogButtonClickListener(new OilUpdateDialog.OnDialogButtonClickListener()
                        {
                            @Override
                            public void OnPositiveButtonClick()
                            {
                                // The download is handed to DownLoadService, with the download URL
                                // and the new version code as extras.
                                Intent intent = new Intent(SettingActivity.this, DownLoadService.class);
                                intent.putExtra("downUrl", checkBean.getDownUrl());
                                intent.putExtra("downVersionCode",newVersion);
                                startService(intent);
                            }

                            @Override
                            public void OnNegativeButtonClick()
                            {
                            }
                        }).create().show();
            }else
                showSnackbar(mTitleBar, "当前为最新版本！");
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
