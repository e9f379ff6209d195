/*
 * Contract for listing stations inside a map's visible bounds near a Baidu location, filtered by
 * search text, partner flag and kind, page by page.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * 加油站地图页面 presenter
 */
public interface IStationMapPresenter {

    void getStationList(LatLngBounds latLngBounds, BDLocation location, String searchContent, Integer isPartners, String kind, Integer pageNo, Integer pageSize);
}
