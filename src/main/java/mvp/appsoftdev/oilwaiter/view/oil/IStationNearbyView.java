package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.station.GasStation;

import java.util.List;

public interface IStationNearbyView {

    /**
     * isLoadMore: the page is added to the list instead of replacing it.
     */
    void refreshStationList(List<GasStation> gasStations, boolean isLoadMore);

    void getDataFail(String msg, boolean isLoadMore);
}
