package mvp.appsoftdev.oilwaiter.view.splash;

import com.jallavo.oilwaiter.bean.AD;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.OilGun;

import java.util.List;

/**
 * @desc 首页显示接口
 */

public interface IOilFragmentView {
    void getMsgErr(String msg);

    /**
     * Along with the gun list, passes selectedIndex and stationId describing the current selection.
     */
    void initGunlist(List<OilGun> gunList, int selectedIndex, String stationId);

    void getGunlistErr(String msg);

    void initADImage(List<AD> adList);

    /**
     * isLoadMore tells the view whether this station list is a further page.
     */
    void initStationList(List<GasStation> gasStationList, boolean isLoadMore);
}
