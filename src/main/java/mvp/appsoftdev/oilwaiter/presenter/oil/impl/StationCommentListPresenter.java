/*
 * Loads one page of a station's comments through a StationInteractor and hands the outcome to a
 * list view. A successful list goes to refreshList and a failure message goes to getDataFail, each
 * paired with the caller's isLoadMore flag.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.station.StationComment;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IStationInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.StationInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IStationCommentListPresenter;
import mvp.appsoftdev.oilwaiter.view.common.ISimpleListView;

/**
 * 加油站评论列表展示页Presenter
 */

public class StationCommentListPresenter implements IStationCommentListPresenter {

    private ISimpleListView<StationComment> mView;
    private IStationInteractor mOilInteractor;

    public StationCommentListPresenter(ISimpleListView<StationComment> simpleListView){
        this.mView = simpleListView;
        mOilInteractor = new StationInteractor();
    }

    @Override
    public void loadCommentList(String id, final Integer pageNo, Integer pageSize, final boolean isLoadMore) {

        // isLoadMore is declared final so the anonymous callback can capture it. It is passed back
        // unchanged to whichever view method the outcome selects.
        mOilInteractor.getStationComments(id, pageNo, pageSize, new ICommonRequestCallback<List<StationComment>>() {
            @Override
            public void onSuccess(List<StationComment> result) {
                mView.refreshList(result,isLoadMore);
            }

            @Override
            public void onFail(String msg) {
                mView.getDataFail(msg,isLoadMore);
            }
        });
    }
}
