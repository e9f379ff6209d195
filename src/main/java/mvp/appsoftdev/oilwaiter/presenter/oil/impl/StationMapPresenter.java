/*
 * Fetches gas stations for the visible map area. The bounds' two corners are expanded into four
 * corner points and serialized as a JSON array string, then sent with the user's location and
 * filters through a StationInteractor. The resulting list is drawn by the map view via refreshMap,
 * or a failure is reported via errTip.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.station.GasStation;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IStationInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.StationInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IStationMapPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IStationMapView;

/**
 * 加油站地图页面Presenter类
 */

public class StationMapPresenter implements IStationMapPresenter {

    private IStationMapView mStationMapView;
    private IStationInteractor mStationMapInteractor;

    public StationMapPresenter(IStationMapView stationMapView){
        this.mStationMapView = stationMapView;
        mStationMapInteractor = new StationInteractor();
    }

    @Override
    public void getStationList(LatLngBounds latLngBounds, BDLocation location, String searchContent, Integer isPartners, String kind, Integer pageNo, Integer pageSize) {

        LatLng northeast = latLngBounds.northeast;

        LatLng southwest = latLngBounds.southwest;

        double nlat = northeast.latitude;
        double nlng = northeast.longitude;
        double slat = southwest.latitude;
        double slng = southwest.longitude;

        // Corners in order are northwest, southwest, northeast, southeast. Example: northeast
        // (31.3, 121.6) and southwest (31.1, 121.4) give
        // [{"lat":31.3,"lng":121.4},{"lat":31.1,"lng":121.4},{"lat":31.3,"lng":121.6},{"lat":31.1,"lng":121.6}].
        String points = "[" +
                "{"+"\"lat\":"+nlat+","+"\"lng\":"+slng+"},"+
                        "{"+"\"lat\":"+slat+","+"\"lng\":"+slng+"},"+
                        "{"+"\"lat\":"+nlat+","+"\"lng\":"+nlng+"},"+
                        "{"+"\"lat\":"+slat+","+"\"lng\":"+nlng+"}"+
                "]";

        // An isPartners of -1 is sent as null, so -1 itself is never passed on. Longitude comes
        // before latitude in this argument list.
        mStationMapInteractor.getGasStationNearby(isPartners == -1 ?
                        null : isPartners,null,kind, searchContent,
                location.getLongitude(),location.getLatitude(),null, points, pageNo, pageSize, new ICommonRequestCallback<List<GasStation>>() {
            @Override
            public void onSuccess(List<GasStation> result) {
                mStationMapView.refreshMap(result);
            }

            @Override
            public void onFail(String msg) {
                mStationMapView.errTip(msg);
            }
        });
    }
}
