/*
 * Order-detail screen contract: it receives an OilOrderDetail to display and inherits the success
 * and error tip callbacks.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.common.base.IBaseListener;

import mvp.appsoftdev.oilwaiter.view.common.IShowTipsView;

public interface IOilOrderDetailView extends IBaseListener, IShowTipsView {


    /**
     * 初始化数据
     */
    void initData(OilOrderDetail orderBean);

}
