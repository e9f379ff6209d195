/*
 * Contract for a presenter that loads banner images, a page of nearby stations, and the guns of
 * one station.
 */
package mvp.appsoftdev.oilwaiter.presenter.splash;

public interface IOilFragmentPresenter {
    void getScrollImage();
    void getStationList(Integer isPartner, Double lng, Double lat, int pageNo, int pageSize, boolean isLoadMore);
    void getGunListSelected(String gunid, String stationid);
}
