/*
 * Version-check callback that ISettingView inherits so it can receive the returned CheckBean.
 */
package mvp.appsoftdev.oilwaiter.view.splash;

import com.jallavo.oilwaiter.bean.CheckBean;

public interface IShowCheckView {
    /**
     * 版本需要升级
     *
     * @param checkBean 返回版本信息
     */
    void needUpdate(CheckBean checkBean);
}
