/*
 * Receives the share menu as a list, one MenuEntity per platform.
 */
package mvp.appsoftdev.oilwaiter.model.common;

import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.ArrayList;

/**
 * 功能介绍：分享平台菜单的回调
 */
public interface IShareCallBack {

    void menuDataCallBack(ArrayList<MenuEntity> menuList);
}
