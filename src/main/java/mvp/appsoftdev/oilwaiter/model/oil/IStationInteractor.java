package mvp.appsoftdev.oilwaiter.model.oil;

import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.StationComment;
import com.jallavo.oilwaiter.bean.station.StationProfile;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;

/**
 * 油站接口业务
 *
 */
public interface IStationInteractor {

    /**
     * 获取附近油站数据
     * @param isPartners
     * @param isValid
     * @param kind
     * @param searchField
     * @param lng
     * @param lat
     * @param range
     * @param points
     * @param pageNo
     * @param pageSize
     * @param requestCallback
     */
    void getGasStationNearby(Integer isPartners, Integer isValid, String kind, String searchField, Double lng,
                             Double lat, Integer range, String points, Integer pageNo, Integer pageSize,
                             ICommonRequestCallback<List<GasStation>> requestCallback);

    /**
     * 获取油站详情数据
     * @param stationId         油站id
     * @param callback          请求回调
     */
    void getGasStationDetail(String stationId, ICommonRequestCallback<GasStation> callback);

    /**
     * 获取油站评价
     * @param stationId
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    void getStationComments(String stationId, Integer pageNo, Integer pageSize,
                            ICommonRequestCallback<List<StationComment>> callback);

    /**
     * The station id is posted as "stationId", not "oilStationId" as in the other methods. The
     * reply is read with a plain list callback, not the page-list one, and there is no pageNo or
     * pageSize.
     */
    void getStationProfile(String stationId, ICommonRequestCallback<List<StationProfile>> callback);

}
