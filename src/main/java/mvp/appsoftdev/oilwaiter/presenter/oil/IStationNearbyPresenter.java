/*
 * Contract for a paged list of stations near a longitude and latitude, filtered by title, partner
 * flag and kind, with a load-more flag.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 就近加油站列表主持类
 */
public interface IStationNearbyPresenter {

    void getStationList(Double lng, Double lat, String stationTitle, Integer isPartners, String kind, Integer pageNo, Integer pageSize, boolean isLoadMore);

}
