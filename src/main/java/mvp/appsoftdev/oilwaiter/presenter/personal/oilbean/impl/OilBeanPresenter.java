/*
 * Fetches oil bean records page by page and routes the result to a view. The presenter hands each
 * page request to an interactor it creates itself. When the interactor calls back, the presenter
 * forwards either the record list or the error text to the view, along with the load-more flag.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.oilbean.impl;

import com.jallavo.oilwaiter.bean.personal.OilBean;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.personal.oilbean.IOilBeanCallback;
import mvp.appsoftdev.oilwaiter.model.personal.oilbean.IOilBeanInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.oilbean.impl.OilBeanInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.oilbean.IOilBeanPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.oilbean.IOilBeanView;

public class OilBeanPresenter implements IOilBeanPresenter {
    private IOilBeanView mOilBeanView;
    private IOilBeanInteractor mOilBeanInteractor;

    public OilBeanPresenter(IOilBeanView oilBeanView) {
        this.mOilBeanView = oilBeanView;
        this.mOilBeanInteractor = new OilBeanInteractor();
    }

    @Override
    public void getOilBeadRecord(final boolean isLoadMore, int which, int pageSize) {
        mOilBeanInteractor.getOilBeanRecord(which, pageSize, new IOilBeanCallback() {
            @Override
            public void getRecordCallback(boolean isSuccess, String errInfo, List<OilBean> data) {
                if (isSuccess) {
                    mOilBeanView.showRecord(isLoadMore, data);
                } else {
                    mOilBeanView.getRecordErr(isLoadMore, errInfo);
                }
            }
        });
    }
}
