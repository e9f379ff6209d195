/*
 * Builds the share menu and delivers it through the given callback.
 */
package mvp.appsoftdev.oilwaiter.model.common;

/**
 * 功能介绍：读取分享平台菜单
 */
public interface IShareInteractor {

    void initMenuData(IShareCallBack callBack);
}
