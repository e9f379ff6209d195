/*
 * Loads a page of nearby gas stations around a given longitude and latitude, filtered by title,
 * partner flag and kind. The list or failure message goes to the nearby view together with the
 * isLoadMore flag.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.station.GasStation;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IStationInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.StationInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IStationNearbyPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IStationNearbyView;

/**
 * 加油站附近页面Presenter类
 */

public class StationNearbyPresenter implements IStationNearbyPresenter {

    private IStationNearbyView mStationNearbyView;
    private IStationInteractor mOilInteractor;

    public StationNearbyPresenter(IStationNearbyView stationNearbyView) {
        this.mStationNearbyView = stationNearbyView;
        mOilInteractor = new StationInteractor();
    }

    @Override
    public void getStationList(Double lng, Double lat, String stationTitle, Integer isPartners, String kind, Integer pageNo,Integer pageSize, final boolean isLoadMore) {

        // Unlike the map presenter, isPartners is passed through unchanged, including -1, and the
        // points argument is null, so no bounding corners are sent. The title goes where the map
        // presenter sends its search text.
        mOilInteractor.getGasStationNearby(isPartners,null,kind,stationTitle, lng,lat,null,null,pageNo,pageSize,new ICommonRequestCallback<List<GasStation>>() {
            @Override
            public void onSuccess(List<GasStation> result) {
                mStationNearbyView.refreshStationList(result,isLoadMore);
            }

            @Override
            public void onFail(String msg) {
                mStationNearbyView.getDataFail(msg,isLoadMore);
            }
        });
    }
}
