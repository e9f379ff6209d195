/*
 * Order-list screen contract: it receives the OilOrderItem list and inherits the tip callbacks and
 * the refresh start and finish callbacks.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderItem;
import com.common.base.IBaseListener;

import java.util.List;

import mvp.appsoftdev.oilwaiter.view.common.IRefreshView;
import mvp.appsoftdev.oilwaiter.view.common.IShowTipsView;

public interface IOilOrderView extends IBaseListener, IShowTipsView, IRefreshView {

    /**
     * 初始化数据
     */
    void initData(List<OilOrderItem> orders);

}
