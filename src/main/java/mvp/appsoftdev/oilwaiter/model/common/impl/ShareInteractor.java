/*
 * Reads share.xml from the app's assets and parses it into platforms. Each platform becomes a
 * MenuEntity: its icon name is resolved to a drawable id in the app's package, its name becomes
 * the title, and its code is kept. The full list goes to the callback in one call; if anything
 * throws, the error is logged and the callback is not called.
 */
package mvp.appsoftdev.oilwaiter.model.common.impl;

import android.util.Log;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.Platform;
import com.jallavo.oilwaiter.util.PullShareParser;
import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.io.InputStream;
import java.util.ArrayList;

import mvp.appsoftdev.oilwaiter.model.common.IShareCallBack;
import mvp.appsoftdev.oilwaiter.model.common.IShareInteractor;

/**
 * 功能介绍：从assets中的share.xml读取分享平台菜单
 */
public class ShareInteractor implements IShareInteractor {

    @Override
    public void initMenuData(IShareCallBack callBack) {
        try {
            InputStream inputStream = BaseApplication.getInstance().getAssets().open("share.xml");
            ArrayList<MenuEntity> menuDataEntities = new ArrayList<MenuEntity>();
            for (Platform platform : new PullShareParser().parse(inputStream)) {
                MenuEntity menuEntity = new MenuEntity();
                // getIdentifier returns 0 when no drawable has that name, which MenuAdapter shows
                // as no icon.
                menuEntity.iconId = BaseApplication.getInstance().getResources()
                        .getIdentifier(platform.getIcon(), "drawable", BaseApplication.getInstance().getPackageName());
                menuEntity.title = platform.getName();
                menuEntity.code = platform.getCode();
                menuDataEntities.add(menuEntity);
            }
            callBack.menuDataCallBack(menuDataEntities);
        } catch (Exception e) {
            Log.e("ShareInteractor", "share.xml not read", e);
        }
    }
}
