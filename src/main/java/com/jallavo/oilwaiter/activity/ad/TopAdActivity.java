/*
 * Runs a share screen on which a logged-in user shares a link through the one-key share object and
 * is then granted a bean reward. init builds the presenter, asks it for the reward config (shown
 * through initGold) and builds the share object from the user's share URL. The share callbacks and
 * the onRestart and onDestroy hooks share three flags, so that getBean is asked for at most once
 * per screen. The presenter reports back through initGold, beanDeal and refreshUser, and
 * refreshUser tells the personal center to reload.
 */
package com.jallavo.oilwaiter.activity.ad;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.util.onekeyshare.OnekeyShare;
import com.jallavo.oilwaiter.util.onekeyshare.ShareContentCustomizeCallback;
import com.jallavo.oilwaiter.util.onekeyshare.my.ShareUtil;
import com.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.titlebar.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import mvp.appsoftdev.oilwaiter.presenter.splash.ITopAdPresenter;
import mvp.appsoftdev.oilwaiter.presenter.splash.impl.TopAdPresenter;
import mvp.appsoftdev.oilwaiter.view.splash.ITopAdView;

/**
 * Description:分享页面
 */
public class TopAdActivity extends BaseActivity implements ITopAdView {

    @ViewInject(R.id.share_title)
    private TitleBar mTitleBar;
    @ViewInject(R.id.bean_num)
    private TextView mBeanNum;
    @ViewInject(R.id.share_sure)
    private RippleView mShareSure;

    /**
     * Built in init from the user's share URL. setListener attaches callbacks to it, so init must
     * run before setListener or those calls hit null.
     */
    private OnekeyShare mOks;

    private ITopAdPresenter mTopAdPresenter;

    /**
     * isShare becomes true once the content callback fires for a chosen platform. shareSuccess
     * stays true from then until onError or onCancel clears it. isGetBean becomes true once
     * getBean has been asked for, and it blocks any later request.
     */
    private boolean isShare = false;
    private boolean shareSuccess = false;
    private boolean isGetBean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_ad_top);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mTopAdPresenter = new TopAdPresenter(this);
        // The answer comes back through initGold, which writes the reward amount into mBeanNum or
        // shows the error message.
        mTopAdPresenter.getGoldConfig();
        mOks = ShareUtil.initOneKeyShare(BaseApplication.getInstance().getUserInfo().getShareUrl());
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(getResources().getString(R.string.share_title));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.TitleBarClickListener() {

            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                TopAdActivity.this.finish();
            }

            @Override
            public void onCenterClickListener() {

            }
        });
        mShareSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Only a logged-in user gets the share panel; others see the share tip and nothing
                // is sent.
                if (BaseApplication.getInstance().isLogin()) {
                    mOks.show(getApplication());
                } else {
                    showSnackbar(mTitleBar, getResources().getString(R.string.share_tip));
                }
            }
        });
        mOks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable error) {
                Log.e("Main onError", "" + action + error.getMessage());
                // Clearing this flag means onRestart and onDestroy will not ask for the reward
                // after a failed share.
                shareSuccess = false;
                showSnackbar(mTitleBar, getResources().getString(R.string.share_error));
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Log.e("Main onComplete", "" + action + ":" + platform.getName());
                // The bean is asked for once: not again after onRestart did, and setting isGetBean
                // stops onRestart and onDestroy from asking a second time.
                shareSuccess = true;
                if (!isGetBean) {
                    mTopAdPresenter.getBean();
                }
                isGetBean = true;
                showSnackbar(mTitleBar, getResources().getString(R.string.share_success));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.e("Main onCancel", "" + action);
                // A cancelled share is treated like a failed one: no reward, and the same error
                // tip is shown.
                shareSuccess = false;
                showSnackbar(mTitleBar, getResources().getString(R.string.share_error));
            }
        });
        mOks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                Log.e("onShare", platform.getName());
                // Fires when a platform is picked, before that platform reports a result. Setting
                // both flags here lets onRestart grant the reward even if onComplete never
                // arrives.
                isShare = true;
                shareSuccess = true;
            }
        });
    }

    @Override
    protected void onRestart() {
        // Example: the user picks a platform (both flags become true), leaves for the platform's
        // app and comes back with no onComplete. The check sees true, true, false, so it asks for
        // the bean and sets isGetBean, and a later onComplete then skips getBean.
        if (isShare && shareSuccess && !isGetBean) {
            mTopAdPresenter.getBean();
            showSnackbar(mTitleBar, getResources().getString(R.string.share_success));
            isGetBean = true;
        }
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The same guard runs one last time as the screen closes, so a picked share that never
        // returned through onRestart or onComplete still asks for its reward once.
        if (isShare && shareSuccess && !isGetBean) {
            mTopAdPresenter.getBean();
            showSnackbar(mTitleBar, getResources().getString(R.string.share_success));
            isGetBean = true;
        }
        super.onDestroy();
    }

    @Override
    public void initGold(boolean isSuccess, String msg, BeanConfig beanConfig) {
        if (isSuccess) {
            // Shows the share reward count from the config followed by the unit character "个".
            mBeanNum.setText(beanConfig.getShareJindou() + "个");
        } else {
            showSnackbar(mTitleBar, msg);
        }
    }

    @Override
    public void beanDeal(String msg) {
        // Shows the presenter's message about the bean request, whether it succeeded or not.
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void refreshUser() {
        // The event names the personal center fragment, so EventBus subscribers for that target
        // reload the user data after a reward.
        EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
    }
}
