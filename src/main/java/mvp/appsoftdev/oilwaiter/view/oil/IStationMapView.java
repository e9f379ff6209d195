/*
 * Map-screen callbacks: redraw with a list of stations, or show an error message.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.station.GasStation;
import com.common.base.IBaseListener;

import java.util.List;

public interface IStationMapView extends IBaseListener {

    void refreshMap(List<GasStation> gasStations);

    void errTip(String errInfo);

}
