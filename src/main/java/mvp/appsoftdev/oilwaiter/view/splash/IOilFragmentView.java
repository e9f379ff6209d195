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
     * Along with the gun list, passes selectedIndex and oilCode describing the current selection.
     */
    void initGunlist(List<OilGun> gunList, int selectedIndex, String oilCode);

    void getGunlistErr(String msg);

    void initADImage(List<AD> adList);

    /**
     * isRefresh tells the view whether this station list comes from a refresh.
     */
    void initStationList(List<GasStation> gasStationList, boolean isRefresh);
}
