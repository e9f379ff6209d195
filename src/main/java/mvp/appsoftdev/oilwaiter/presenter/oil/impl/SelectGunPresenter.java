/*
 * Finds the station the user is at for the gun selection screen. getNearestGasStation chains two
 * requests: a nearby search at the given coordinates, then a detail fetch for the first station
 * found, whose result is shown as the current station. getStationDetail skips the search and
 * fetches one station by its id. Every request failure, in either method, goes to the same
 * getGasStationFail view method.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.station.GasStation;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IStationInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.StationInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.ISelectGunPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.ISelectGunView;

/**
 * 加油——选枪页面主持类
 */
public class SelectGunPresenter implements ISelectGunPresenter {


    private IStationInteractor mOilInteractor;

    private ISelectGunView mSelectGunView;

    public SelectGunPresenter(ISelectGunView selectGunView) {
        this.mSelectGunView = selectGunView;
        mOilInteractor = new StationInteractor();
    }

    @Override
    public void getNearestGasStation(Double longitude, Double latitude) {
        // The fixed arguments and nulls are passed as given, and only the first station of the
        // returned list is used.
        mOilInteractor.getGasStationNearby(2, null, null, null, longitude, latitude, null, null, 1, 1, new ICommonRequestCallback<List<GasStation>>() {
            @Override
            public void onSuccess(List<GasStation> stations) {
                // An empty list is not an error. It reports that no station is nearby and starts
                // no detail request.
                if (stations.size() > 0) {
                    // The list entry is used only for its id; the data shown comes from this
                    // second request.
                    mOilInteractor.getGasStationDetail(stations.get(0).getId(), new ICommonRequestCallback<GasStation>() {
                        @Override
                        public void onSuccess(GasStation result) {
                            mSelectGunView.showCurrentGasStation(result);
                        }

                        @Override
                        public void onFail(String msg) {
                            mSelectGunView.getGasStationFail(msg);
                        }
                    });
                } else {
                    mSelectGunView.noGasStationNearby();
                }
            }

            @Override
            public void onFail(String msg) {
                mSelectGunView.getGasStationFail(msg);
            }
        });
    }

    @Override
    public void getStationDetail(String stationId) {
        mOilInteractor.getGasStationDetail(stationId, new ICommonRequestCallback<GasStation>() {
            @Override
            public void onSuccess(GasStation result) {
                mSelectGunView.showCurrentGasStation(result);
            }

            @Override
            public void onFail(String msg) {
                mSelectGunView.getGasStationFail(msg);
            }
        });
    }


}
