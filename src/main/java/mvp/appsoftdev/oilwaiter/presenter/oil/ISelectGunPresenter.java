/*
 * Contract for finding the nearest station by coordinates, or for loading a given station's
 * details.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 加油——选枪页面主持类
 */
public interface ISelectGunPresenter {

    void getNearestGasStation(Double longitude, Double latitude);

    void getStationDetail(String stationId);
}
