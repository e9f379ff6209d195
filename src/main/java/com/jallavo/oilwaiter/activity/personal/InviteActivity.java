/*
 * Shows the user's own invitation code and the rewards for inviting friends, and lets the user
 * share an invitation link. The invitation code, share url and rule url come from the UserInfo
 * held by BaseApplication. The reward figures are fetched by an IInvitePresenter in loadData and
 * laid out in initBeanCongif. The OnekeyShare panel built in init opens from the submit button
 * only for a logged-in user. Its callback turns each share outcome into a snackbar and asks the
 * presenter for the bean count again after a completed share.
 */
package com.jallavo.oilwaiter.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.jallavo.oilwaiter.util.onekeyshare.OnekeyShare;
import com.jallavo.oilwaiter.util.onekeyshare.my.ShareUtil;
import com.common.base.BaseActivity;
import com.common.util.lang.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.widget.lib.rippleview.RippleView;
import com.widget.lib.textview.UniTextView;
import com.widget.lib.titlebar.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import mvp.appsoftdev.oilwaiter.presenter.personal.invite.IInvitePresenter;
import mvp.appsoftdev.oilwaiter.presenter.personal.invite.impl.InvitePresenter;
import mvp.appsoftdev.oilwaiter.view.personal.invite.IInviteView;

public class InviteActivity extends BaseActivity implements IInviteView {

    @ViewInject(R.id.input_title)
    private TitleBar mTitleBar;

    @ViewInject(R.id.invite_code)
    private UniTextView mCode;

    @ViewInject(R.id.invite_both_num)
    private UniTextView mInfo;

    @ViewInject(R.id.invite_rule)
    private UniTextView mInviteRule;

    @ViewInject(R.id.invit_line2)
    private UniTextView mLine;

    @ViewInject(R.id.invit_line2_bg)
    private UniTextView mLineBg;

    @ViewInject(R.id.btn_submit)
    private RippleView mSubmit;

    private IInvitePresenter mInvitePresenter;
    /**
     * Share panel built once with the user's share url; the same instance is opened on every
     * button press and carries the callback set in setListener, so init must have created it
     * before setListener runs.
     */
    private OnekeyShare mOks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set ahead of super.onCreate; ViewUtils.inject in findViewById needs it as
        // the content view to resolve the @ViewInject ids.
        setContentView(R.layout.activity_invite);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mInvitePresenter = new InvitePresenter(this);
        // getUserInfo is dereferenced directly, so this screen expects a UserInfo to be stored in
        // BaseApplication before it opens.
        mOks = ShareUtil.initOneKeyShare(BaseApplication.getInstance().getUserInfo().getShareUrl());
    }

    @Override
    public void findViewById() {
        ViewUtils.inject(this);
    }

    @Override
    public void initView() {
        mTitleBar.setCenterText(R.string.invite_friend);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.background_orange));
        mTitleBar.setLeftTextDrawable(R.drawable.btn_register_arrow);
        mTitleBar.setCenterTextColor(getResources().getColor(R.color.txt_normal_white));
        String invitationCode = BaseApplication.getInstance().getUserInfo().getCusInviationCode();
        // A blank code leaves mCode with whatever text the layout gives it.
        if (!StringUtils.isBlank(invitationCode)) {
            mCode.setText(invitationCode);
        }
    }

    @Override
    public void loadData() {
        //加载参数
        showProgressDialog();
        // The progress dialog shown above is closed by initBeanCongif or errorTip, whichever the
        // presenter calls.
        mInvitePresenter.getConfig();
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

        //分享
        mSubmit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (BaseApplication.getInstance().isLogin()) {
                    // The share panel opens only for a logged-in user; otherwise a snackbar shows
                    // share_tip and nothing is shared.
                    mOks.show(getApplication());
                } else {
                    showSnackbar(mTitleBar, getResources().getString(R.string.share_tip));
                }
            }
        });

        //分享回调
        mOks.setCallback(new PlatformActionListener() {
            /** 分享错误*/
            @Override
            public void onError(Platform platform, int action, Throwable error) {
                // Errors and cancellations both show share_error, so the user sees the same
                // message for either outcome.
                showSnackbar(mTitleBar, getResources().getString(R.string.share_error));
            }

            /** 分享完成*/
            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> result) {
                //分享完后刷新欧豆
                mInvitePresenter.getBean();
                // The success message appears at once, while the getBean request is still running.
                showSnackbar(mTitleBar, getResources().getString(R.string.share_success));
            }

            /** 分享取消*/
            @Override
            public void onCancel(Platform platform, int action) {
                showSnackbar(mTitleBar, getResources().getString(R.string.share_error));
            }
        });
        //查看邀请规则
        mInviteRule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InviteActivity.this, BrowserActivity.class);
                // The rule page url comes from the stored UserInfo and is handed to
                // BrowserActivity under the "url" key, with a "title" for the page header.
                intent.putExtra("url", BaseApplication.getInstance().getUserInfo().getInviteRuleUrl());
                intent.putExtra("title", getResources().getString(R.string.input_invite_rule));
                startActivity(intent);
            }
        });
    }

    @Override
    public void shareDeal(boolean success, String msg) {
        // The message is shown whether success is true or false.
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void initBeanCongif(BeanConfig beanConfig) {
        dismissProgressDialog();
        // A null config only closes the dialog and leaves every text as it was.
        if (beanConfig != null) {
            // Null counts are read as 0, so a config without getInvitatJindou still yields a total
            // below.
            int inviteBeanNum = beanConfig.getInvitatJindou() == null ? 0 : beanConfig.getInvitatJindou();
            int ownePromot = beanConfig.getOwnePromot() == null ? 0 : beanConfig.getOwnePromot();
            // ownePromot picks the reward wording: 1 uses invite_line2 with getOwnerOilGold, 2
            // uses invite_line2_money with getOwnerPullNew, and any other value, including a null
            // read as 0, falls back to the same text as 1.
            switch (ownePromot)
            {
                case 1:
                    int oilNum = beanConfig.getOwnerOilGold() == null ? 0 : beanConfig.getOwnerOilGold();
                    // Both line views get identical text; each format fills getShareJindou,
                    // getRewardTimes and the owner figure in that order.
                    mLine.setText(String.format(getResources().getString(R.string.invite_line2), beanConfig.getShareJindou(), beanConfig.getRewardTimes(), oilNum));
                    mLineBg.setText(String.format(getResources().getString(R.string.invite_line2), beanConfig.getShareJindou(), beanConfig.getRewardTimes(), oilNum));
                    break;
                case 2:
                    int pullnew = beanConfig.getOwnerPullNew()==null?0:beanConfig.getOwnerPullNew();
                    mLine.setText(String.format(getResources().getString(R.string.invite_line2_money), beanConfig.getShareJindou(), beanConfig.getRewardTimes(), pullnew));
                    mLineBg.setText(String.format(getResources().getString(R.string.invite_line2_money), beanConfig.getShareJindou(), beanConfig.getRewardTimes(), pullnew));
                    break;
                default:
                    int ownerOil = beanConfig.getOwnerOilGold() == null ? 0 : beanConfig.getOwnerOilGold();
                    mLine.setText(String.format(getResources().getString(R.string.invite_line2), beanConfig.getShareJindou(), beanConfig.getRewardTimes(), ownerOil));
                    mLineBg.setText(String.format(getResources().getString(R.string.invite_line2), beanConfig.getShareJindou(), beanConfig.getRewardTimes(), ownerOil));
                    break;
            }
            //重置可获得欧豆数
            int beanNum = beanConfig.getRegisterJindou() + inviteBeanNum;
            // The shown total is getRegisterJindou plus the invite count, e.g. 10 and 5 give 15,
            // and 10 with a null invite count gives 10.
            mInfo.setText(String.format(getResources().getString(R.string.invite_tip), beanNum));
        }
    }

    @Override
    public void errorTip(String msg) {
        dismissProgressDialog();
        showSnackbar(mTitleBar, msg);
    }

    @Override
    public void refreshUser(UserInfo userInfo) {
        EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
    }
}
