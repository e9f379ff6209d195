/*
 * Station-detail contract: station data, its comment list, a message after a bean action, error
 * tips, and a request to refresh the user.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.StationComment;
import com.common.base.IBaseListener;

import java.util.List;

public interface IStationDetailView extends IBaseListener {

    void initStationDetail(GasStation gasStation);

    void loadCommentList(List<StationComment> stationNotes);

    void beanDeal(String msg);

    void errorTips(String errorInfo);

    void refreshUser();

}
