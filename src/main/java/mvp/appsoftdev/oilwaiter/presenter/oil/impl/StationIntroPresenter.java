/*
 * Requests a station's profile entries by id through a StationInteractor and reports to the intro
 * view. The list goes to onLoadProfileSuccess on success, or the failure message goes to
 * onLoadProfileFail.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.station.StationProfile;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IStationInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.StationInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.IStationIntroPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.IStationIntroView;

/**
 * 加油站简介Presenter
 */

public class StationIntroPresenter implements IStationIntroPresenter{

    private IStationIntroView mStationIntroView;
    private IStationInteractor mStationInteractor;

    public StationIntroPresenter(IStationIntroView stationIntroView){
        this.mStationIntroView = stationIntroView;
        // The presenter builds its own StationInteractor here rather than receiving one, so the
        // interactor cannot be swapped without editing this constructor.
        mStationInteractor = new StationInteractor();
    }


    @Override
    public void getStationProfile(String id) {
        // The profile arrives as a list of StationProfile entries and is passed on whole.
        mStationInteractor.getStationProfile(id, new ICommonRequestCallback<List<StationProfile>>() {
            @Override
            public void onSuccess(List<StationProfile> result) {
                mStationIntroView.onLoadProfileSuccess(result);
            }

            @Override
            public void onFail(String msg) {
                mStationIntroView.onLoadProfileFail(msg);
            }
        });
    }
}
