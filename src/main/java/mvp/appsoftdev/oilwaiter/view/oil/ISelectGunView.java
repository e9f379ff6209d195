/*
 * Station lookup outcomes for this screen: the current station, no station nearby, or an error
 * while fetching station data.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.station.GasStation;
import com.common.base.IBaseListener;

public interface ISelectGunView extends IBaseListener {

    void showCurrentGasStation(GasStation gasStation);

    /**
     * 当前附近没有加油站
     */
    void noGasStationNearby();

    /**
     * 获取加油站数据失败
     */
    void getGasStationFail(String errorInfo);

}
