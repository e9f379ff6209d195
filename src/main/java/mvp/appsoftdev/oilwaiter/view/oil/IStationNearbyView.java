package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.station.GasStation;

import java.util.List;

public interface IStationNearbyView {

    /**
     * Unlike the list views, the refresh flag is isFirstPage, not isLastPage.
     */
    void refreshStationList(List<GasStation> gasStations, boolean isFirstPage);

    void getDataFail(String msg, boolean isFirstPage);
}
