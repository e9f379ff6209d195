/*
 * Shows a SweetSheet of share menu entries driven by a presenter. Construction creates an inner
 * sheet and the presenter, asks the presenter for menu data and attaches a click listener.
 * initMenu is the IShareView callback that fills the inner sheet, and toggle shows or hides that
 * inner sheet rather than this one.
 */
package com.jallavo.oilwaiter.widget;

import android.widget.RelativeLayout;

import com.widget.lib.sweetsheet.entity.MenuEntity;
import com.widget.lib.sweetsheet.sweetpick.BlurEffect;
import com.widget.lib.sweetsheet.sweetpick.DimEffect;
import com.widget.lib.sweetsheet.sweetpick.SweetSheet;
import com.widget.lib.sweetsheet.sweetpick.ViewPagerDelegate;

import java.util.ArrayList;

import mvp.appsoftdev.oilwaiter.presenter.common.ISharePresenter;
import mvp.appsoftdev.oilwaiter.presenter.common.impl.SharePresenter;
import mvp.appsoftdev.oilwaiter.view.common.IShareView;

public class ShareView extends SweetSheet implements IShareView {
    /**
     * The sheet that is actually configured and toggled; the superclass sheet built on the same
     * layout is not set up here.
     */
    private SweetSheet mShareSheet;
    private ISharePresenter mSharePresenter;
    private String name = "";
    private String code = "";

    public ShareView(RelativeLayout rl) {
        super(rl);
        mShareSheet = new SweetSheet(rl);
        mSharePresenter = new SharePresenter(this);
        loadData();
        setListener();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        mSharePresenter.getMenuData();
    }

    public void toggle() {
        mShareSheet.toggle();
    }

    private void setListener() {
        mShareSheet.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // Remembers the tapped entry's title and code as strings, and returns true for
                // every item.
                name = menuEntity.title.toString();
                code = menuEntity.code.toString();
                return true;
            }
        });
    }

    @Override
    public void initMenu(ArrayList<MenuEntity> menuEntities) {
        mShareSheet.setMenuList(menuEntities);
        // The menu gets a pager delegate and a background effect; both calls go to the inner
        // sheet, which the menu list was just set on.
        mShareSheet.setDelegate(new ViewPagerDelegate());
        mShareSheet.setBackgroundEffect(new BlurEffect(3));
        mShareSheet.setBackgroundEffect(new DimEffect(18));
    }
}
