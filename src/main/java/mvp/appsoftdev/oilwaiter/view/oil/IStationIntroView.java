/*
 * Delivers the station's profile list on success, or a message on failure.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.station.StationProfile;

import java.util.List;

public interface IStationIntroView {

    void onLoadProfileSuccess(List<StationProfile> profiles);

    void onLoadProfileFail(String msg);
}
