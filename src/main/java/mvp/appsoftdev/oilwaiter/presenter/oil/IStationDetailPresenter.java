/*
 * Contract for the station detail screen: station data, a page of its comments, and the user's
 * beans.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 加油站详情页面主持类
 */
public interface IStationDetailPresenter {

    void getStationDetailData(String stationId);

    void getCommentListData(String stationId, Integer pageNo, Integer pageSize);

    void getBean();

}
