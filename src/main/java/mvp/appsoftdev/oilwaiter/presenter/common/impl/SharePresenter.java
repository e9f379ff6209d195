/*
 * Loads share-menu entries for a view. getMenuData asks a ShareInteractor to build them, passing
 * this presenter as the callback, and menuDataCallBack forwards the resulting list to the view.
 */
package mvp.appsoftdev.oilwaiter.presenter.common.impl;

import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.ArrayList;

import mvp.appsoftdev.oilwaiter.model.common.IShareCallBack;
import mvp.appsoftdev.oilwaiter.model.common.IShareInteractor;
import mvp.appsoftdev.oilwaiter.model.common.impl.ShareInteractor;
import mvp.appsoftdev.oilwaiter.presenter.common.ISharePresenter;
import mvp.appsoftdev.oilwaiter.view.common.IShareView;

public class SharePresenter implements ISharePresenter,IShareCallBack {

    private IShareView mShareView;
    private IShareInteractor mShareInteractor;

    public SharePresenter(IShareView view) {
        this.mShareView = view;
        this.mShareInteractor=new ShareInteractor();
    }

    @Override
    public void getMenuData() {
        mShareInteractor.initMenuData(this);
    }

    @Override
    public void menuDataCallBack(ArrayList<MenuEntity> menuList) {
        mShareView.initMenu(menuList);
    }
}
