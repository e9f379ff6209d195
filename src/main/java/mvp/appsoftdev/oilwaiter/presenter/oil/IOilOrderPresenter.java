/*
 * Contract for the paged order list screen; refresh handling comes from the inherited refresh
 * contract.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

import mvp.appsoftdev.oilwaiter.presenter.common.IRefreshPresenter;

/**
 * 加油——我的订单页面主持类
 */
public interface IOilOrderPresenter extends IRefreshPresenter {

    void getOrder(int pageNo, int pageSize);

}
