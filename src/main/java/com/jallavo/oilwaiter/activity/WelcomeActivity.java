/*
 * Runs the splash screen. It shows a cached welcome image if a non-empty file exists, otherwise a
 * bundled drawable, then asks WelcomePresenter to load user info. Success stores the user, sets
 * the login flag and posts refresh events to the personal center and finance fragments; failure
 * clears the flag. toHome opens GuideActivity on the first launch and HomeActivity after that.
 */
package com.jallavo.oilwaiter.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.base.BaseActivity;
import com.common.util.SharePreUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

import mvp.appsoftdev.oilwaiter.presenter.splash.IWelcomePresenter;
import mvp.appsoftdev.oilwaiter.presenter.splash.impl.WelcomePresenter;
import mvp.appsoftdev.oilwaiter.view.splash.IWelcomeView;

public class WelcomeActivity extends BaseActivity implements IWelcomeView
{

    /**
     * 欢迎页图片
     */
    @ViewInject(R.id.welcome_img)
    private ImageView mWelcomeImg;

    private IWelcomePresenter mWelcomePresenter;

    /**
     * File name looked up under the application's picture path in initView.
     */
    private final String IMG_NAME = "welcome.png";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_welcome);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init()
    {
        mWelcomePresenter = new WelcomePresenter(this);
    }

    @Override
    public void findViewById()
    {
        ViewUtils.inject(this);
    }

    @Override
    public void initView()
    {
        /**
         * 设置欢迎页背景图
         */
        String absolutePath = BaseApplication.getInstance().getPicPath() + File.separator + IMG_NAME;
        File welcomeFile = new File(absolutePath);
        // An empty file counts as missing, so the bundled drawable is shown instead of decoding
        // nothing.
        if (welcomeFile.exists() && welcomeFile.length() != 0)
        {
            Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
            mWelcomeImg.setImageBitmap(bitmap);

        } else
        {
            // The fallback is set as the view's background, not as its image content.
            mWelcomeImg.setBackgroundResource(R.drawable.img_register_loading);
        }
    }

    @Override
    public void loadData()
    {
        mWelcomePresenter.initUserInfo();
    }

    @Override
    public void setListener()
    {

    }


    /**
     * 到首页
     */
    @Override
    public void toHome()
    {
        SharePreUtil sharePreUtil = BaseApplication.getInstance().getSharePreUtil();

        // The default of true makes a missing key count as a first launch; the flag is saved as
        // false before navigating, so the guide appears only once.
        boolean isFirstOpen = sharePreUtil.getBooleanPresByKey("FIRST_OPEN", true);
        if (isFirstOpen)
        {
            sharePreUtil.saveBooleanPresByKey("FIRST_OPEN", false);
            goToActivity(GuideActivity.class);
        } else
        {
            goToActivity(HomeActivity.class);
        }

    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo)
    {
        BaseApplication.getInstance().setUserInfo(userInfo);
        // Login is marked true together with storing the user, and then both fragments are told to
        // refresh from that state.
        BaseApplication.getInstance().setLogin(true);

        postEvent(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
        postEvent(new ERefreshView(EClassEventPost.FINANCE_FRAGMENT));
    }

    @Override
    public void getUserInfoFail(String msg)
    {
        // Only the login flag is cleared; any user info stored earlier is left as it is.
        BaseApplication.getInstance().setLogin(false);
    }
}
