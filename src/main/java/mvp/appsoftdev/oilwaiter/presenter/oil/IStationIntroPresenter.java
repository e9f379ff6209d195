/*
 * Contract for loading a station's profile by its id.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 加油站简介主持类
 */
public interface IStationIntroPresenter {

    void getStationProfile(String stationId);
}
