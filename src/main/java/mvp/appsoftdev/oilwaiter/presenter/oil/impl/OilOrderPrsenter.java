/*
 * Backs the paged order list. getOrder fetches a page through the order model with this presenter
 * as the callback, and either callback ends the view's refresh state. refreshData only switches
 * the view into its refreshing state and requests nothing itself.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderItem;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IOilOrderInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilOrderInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IOilOrderPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IOilOrderView;

/**
 * 加油——我的订单页面主持类
 */
public class OilOrderPrsenter implements IOilOrderPresenter, ICommonRequestCallback<List<OilOrderItem>> {

    private IOilOrderView mOilOrderView;
    private IOilOrderInteractor mOilOrderInteractor;

    public OilOrderPrsenter(IOilOrderView oilOrderView) {
        this.mOilOrderView = oilOrderView;
        this.mOilOrderInteractor = new OilOrderInteractor();
    }

    /**
     * Both outcomes end the refresh; onFail also shows a tip.
     */
    @Override
    public void onSuccess(List<OilOrderItem> result) {
        mOilOrderView.refreshFinish();
        mOilOrderView.initData(result);
    }

    @Override
    public void onFail(String msg) {
        mOilOrderView.refreshFinish();
        mOilOrderView.errorTips(msg);
    }

    @Override
    public void getOrder(int pageNo, int pageSize) {
        // Page number and page size go to the model unchanged, and the page comes back to this
        // presenter's onSuccess.
        mOilOrderInteractor.getOrder(pageNo, pageSize, this);
    }


    @Override
    public void refreshData() {
        mOilOrderView.setRefreshing();
    }
}
