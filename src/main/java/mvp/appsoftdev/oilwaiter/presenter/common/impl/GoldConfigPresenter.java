/*
 * Connects a bean-config view to a BeanConfigInteractor. getData hands this presenter to the
 * interactor as its callback, and the result comes back through getDataRequestResult, which
 * updates the view. The presenter keeps no state beyond the view and the interactor it creates.
 */
package mvp.appsoftdev.oilwaiter.presenter.common.impl;

import com.jallavo.oilwaiter.bean.personal.BeanConfig;

import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigCallBack;
import mvp.appsoftdev.oilwaiter.model.common.IBeanConfigInteractor;
import mvp.appsoftdev.oilwaiter.model.common.impl.BeanConfigInteractor;
import mvp.appsoftdev.oilwaiter.presenter.common.IGoldConfigPresenter;
import mvp.appsoftdev.oilwaiter.view.common.IBeanConfigView;

public class GoldConfigPresenter implements IGoldConfigPresenter, IBeanConfigCallBack {

    private IBeanConfigView mGoldConfigView;
    private IBeanConfigInteractor mGoldConfigInteractor;

    public GoldConfigPresenter(IBeanConfigView view) {
        this.mGoldConfigView = view;
        this.mGoldConfigInteractor = new BeanConfigInteractor();
    }

    @Override
    public void getData() {
        mGoldConfigInteractor.getData(this);
    }

    @Override
    public void getDataRequestResult(boolean success, String msg, BeanConfig goldConfig) {
        if (success) {
            mGoldConfigView.getGoldSuccess(msg);
            mGoldConfigView.initData(goldConfig);
        } else {
            // 提示错误消息
            mGoldConfigView.getGoldError(msg);
        }
    }
}
