/*
 * Callback contract for a screen that shows a BeanConfig and reports whether a gold request
 * succeeded or failed.
 */
package mvp.appsoftdev.oilwaiter.view.common;

import com.jallavo.oilwaiter.bean.personal.BeanConfig;
import com.common.base.IBaseListener;

public interface IBeanConfigView extends IBaseListener{

    void initData(BeanConfig beanConfig);
    void getGoldSuccess(String name);
    void getGoldError(String msg);
}
