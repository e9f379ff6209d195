package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 就近加油站列表主持类
 */
public interface IStationNearbyPresenter {

    /**
     * Filters and paging are boxed, so unused ones can be null.
     */
    void getStationList(Double longitude, Double latitude, String stationName, Integer pageNo, String brandCode, Integer needGun, Integer sortType, boolean useGPS);

}
