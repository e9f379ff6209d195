/*
 * Runs the main screen: three bottom tabs (oil, finance, personal center) whose fragments
 * FragmentTabAdapter swaps into R.id.content_view, while this class keeps each tab button's text
 * colour and icon in step with the checked position. On load it reads the CheckUpdate manifest
 * meta-data, appends it to Api.UPDATE and hands the URL to HomePresenter, which answers through
 * needUpdate; a higher server version code opens an update dialog that starts DownLoadService. The
 * event bus and map receiver registered in init are released in onDestroy. EReLogin events open
 * the login screen, and two back presses within two seconds end the process.
 */
package com.jallavo.oilwaiter.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.personal.LoginActivity;
import com.jallavo.oilwaiter.adapter.FragmentTabAdapter;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.CheckBean;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.customview.dialog.OilUpdateDialog;
import com.jallavo.oilwaiter.event.EReLogin;
import com.jallavo.oilwaiter.fragment.finance.FinanceFragment;
import com.jallavo.oilwaiter.fragment.oil.OilFragment;
import com.jallavo.oilwaiter.fragment.personal.PersonalCenterFragment;
import com.jallavo.oilwaiter.service.DownLoadService;
import com.common.base.BaseFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.appsoftdev.oilwaiter.presenter.splash.IHomePresenter;
import mvp.appsoftdev.oilwaiter.presenter.splash.impl.HomePresenter;
import mvp.appsoftdev.oilwaiter.view.splash.IShowCheckView;

/**
 * Implements IShowCheckView so the presenter built with this activity can hand update-check
 * results back through needUpdate.
 */
public class HomeActivity extends BaseFragmentActivity implements IShowCheckView
{
    /**
     * 用来点击两次退出程序
     */
    private long exitTime = 0;

    /**
     * 底部tab选项卡RadioGroup
     */
    @ViewInject(R.id.finance_tab_rg)
    private RadioGroup mBottomTab;

    /**
     * Fragment集合
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * Sizes mRadioBtns and bounds the restyling loop, so it must equal the length of both icon
     * arrays, the position map and the fragment list, all of which share one index per tab.
     */
    private final int TAB_NUM = 3;

    /**
     * tab按钮图标id
     */
    private final int mRadioButtonIcon[] = { R.drawable.btn_bottom_gas, R.drawable.btn_bootom_money, R.drawable.btn_bootom_person };
    /**
     * Parallel to mRadioButtonIcon by tab index, in the order set up in initTab: 0 oil, 1 finance,
     * 2 personal center.
     */
    private final int mRadioButtonIconSelected[] = { R.drawable.btn_bottom_gas_selected, R.drawable.btn_bootom_money_selected, R.drawable.btn_bootom_person_selected };

    private RadioButton mRadioBtns[] = new RadioButton[TAB_NUM];

    /**
     * Maps each radio button view id to its tab index; FragmentTabAdapter receives it and reports
     * that index back as pos in the checked-change callback.
     */
    private Map<Integer, Integer> mPositionMap = new HashMap<Integer, Integer>();

    private IHomePresenter mHomePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        // Releases the event bus subscription and the map receiver taken in init, so each
        // registration has a matching release.
        unRegisterEventBus();
        BaseApplication.getInstance().unregisterMapReceiver();
        super.onDestroy();
    }

    @Override
    public void init()
    {
        mHomePresenter = new HomePresenter(this);
        mHomePresenter.getWelcomeAD();
        // Subscribing here is what lets onEventMainThread receive posted EReLogin events.
        registerEventBus();
        BaseApplication.getInstance().registerMapReceiver();
    }

    @Override
    public void findViewById()
    {
        ViewUtils.inject(this);
    }

    @Override
    public void initView()
    {
        initTab();
    }

    @Override
    public void loadData()
    {
        ApplicationInfo appInfo = null;
        try
        {
            // The CheckUpdate meta-data value from the manifest becomes the suffix of the
            // update-check URL below.
            appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        String url = Api.UPDATE + appInfo.metaData.getString("CheckUpdate");

        // The result comes back through needUpdate, the callback this view exposes.
        mHomePresenter.checkUpdate(url);
    }

    @Override
    public void setListener()
    {

    }

    /**
     * 初始化底部tab选项
     */
    public void initTab()
    {
        // Button ids map to indexes 0 to 2, matching the order of mRadioBtns, the fragment list
        // and both icon arrays.
        mPositionMap.put(R.id.rbtn_oil, 0);
        mPositionMap.put(R.id.rbtn_finance, 1);
        mPositionMap.put(R.id.rbtn_personal_center, 2);

        mRadioBtns[0] = (RadioButton) findViewById(R.id.rbtn_oil);
        mRadioBtns[1] = (RadioButton) findViewById(R.id.rbtn_finance);
        mRadioBtns[2] = (RadioButton) findViewById(R.id.rbtn_personal_center);

        mFragmentList.add(new OilFragment());
        mFragmentList.add(new FinanceFragment());
        mFragmentList.add(new PersonalCenterFragment());

        // Fragments are passed in position order, so position n in mPositionMap shows
        // mFragmentList.get(n) inside content_view when mBottomTab's checked button changes.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(this, mFragmentList, mPositionMap, R.id.content_view, mBottomTab);
        fragmentTabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener()
        {

            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int pos)
            {
                // Restyles every tab on each change: for pos 1 the finance button turns orange
                // with its selected icon, while oil and personal center go back to grey with plain
                // icons.
                for (int i = 0; i < TAB_NUM; i++)
                {
                    if (i == pos) setSelected(i);
                    else setUnselect(i);
                }
            }
        });

        // Gives the oil tab the selected style at start, before any checked change has fired the
        // callback.
        setSelected(0);
    }

    /**
     * 选中底部tab背景
     *
     * @param id 底部选项卡序号
     */
    public void setSelected(int id)
    {
        // id is a tab index from 0 to TAB_NUM - 1, not a view id; the selected icon goes in the
        // top drawable slot.
        mRadioBtns[id].setTextColor(getResources().getColor(R.color.txt_orange));
        mRadioBtns[id].setCompoundDrawablesWithIntrinsicBounds(0, mRadioButtonIconSelected[id], 0, 0);

    }

    /**
     * 取消选中底部tab背景
     *
     * @param id 底部选项卡序号
     */
    public void setUnselect(int id)
    {
        mRadioBtns[id].setTextColor(getResources().getColor(R.color.txt_grey_dark));

        mRadioBtns[id].setCompoundDrawablesWithIntrinsicBounds(0, mRadioButtonIcon[id], 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:

                // exitTime starts at 0, so the first press always shows the tip and records the
                // time; the next press exits only if it comes within 2000 ms. Presses at 0 ms and
                // 1500 ms exit; presses at 0 ms and 2500 ms just show the tip again.
                if ((System.currentTimeMillis() - exitTime) > 2000)
                {
                    showToast(getResources().getString(R.string.exit_tips));
                    exitTime = System.currentTimeMillis();
                } else
                {
                    // The location listener is released by hand because System.exit ends the
                    // process with no further lifecycle callbacks.
                    BaseApplication.getInstance().unregisterLocationListener();
                    System.exit(0);
                }
                // Back is consumed in both branches, so the default behaviour of finishing the
                // activity never runs.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Named by EventBus convention, so it is delivered on the main thread; any non-null EReLogin
     * opens LoginActivity.
     */
    public void onEventMainThread(EReLogin event)
    {
        if (event != null)
        {
            goToActivity(LoginActivity.class);
        }
    }

    @Override
    public void needUpdate(final CheckBean checkBean)
    {
        try
        {

            // The installed package's versionCode is the base the server's code is compared
            // against.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int oldVersion = packageInfo.versionCode;
            final Integer newVersion = checkBean.getVersionCode();
            // Only a strictly higher server code offers the update; an equal or lower code does
            // nothing. Installed 12 against server 13 shows the dialog.
            if (oldVersion < newVersion)
            {
                new OilUpdateDialog.Builder(this)
                        .setTitle("版本更新")
                        .setContent(checkBean.getVersionDesc())
                        .setNegativeText("取消")
                        .setPositiveText("更新")
                        .setTime(checkBean.getVersionTime())
                        .setBtnUrl(checkBean.getVersionDetailUrl())
                        .setOnDialogButtonClickListener(new OilUpdateDialog.OnDialogButtonClickListener()
                        {
                            @Override
                            public void OnPositiveButtonClick()
                            {
                                // Downloading is left to DownLoadService, which receives the
                                // download URL and the new version code as extras.
                                Intent intent = new Intent(HomeActivity.this, DownLoadService.class);
                                intent.putExtra("downUrl", checkBean.getDownUrl());
                                intent.putExtra("downVersionCode", newVersion);
                                startService(intent);
                            }

                            @Override
                            public void OnNegativeButtonClick()
                            {

                            }
                        })
                        .create().show();
            }

        } catch (PackageManager.NameNotFoundException e)
        {
        }
    }
}
