/*
 * Loads the data behind the oil screen and reports it to a single view. It fetches banner images,
 * a page of nearby stations, and the guns of one station. Each method starts one asynchronous
 * request and maps its callback onto view methods. Failures, and some empty results, go to
 * getMsgErr or getGunlistErr.
 */
package mvp.appsoftdev.oilwaiter.presenter.splash.impl;

import com.jallavo.oilwaiter.bean.AD;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.OilGun;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IStationInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.StationInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IGetADInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.impl.GetADInteractor;
import mvp.appsoftdev.oilwaiter.presenter.splash.IOilFragmentPresenter;
import mvp.appsoftdev.oilwaiter.view.splash.IOilFragmentView;

public class OilFragmentPresenter implements IOilFragmentPresenter {
    private IOilFragmentView mOilFragmentView;
    private IGetADInteractor mGetADInteractor;
    /**
     * Two separate StationInteractor instances are kept. This one serves the station detail
     * lookup, and mOilInteractor serves the nearby list.
     */
    private IStationInteractor mStationInteractor;
    private IStationInteractor mOilInteractor;

    public OilFragmentPresenter(IOilFragmentView oilFragmentView) {
        mOilFragmentView = oilFragmentView;
        mStationInteractor = new StationInteractor();
        mGetADInteractor = new GetADInteractor();
        mOilInteractor = new StationInteractor();
    }

    @Override
    public void getScrollImage() {
        // An empty image list goes to getMsgErr with an empty message, the same method used for a
        // network failure.
        mGetADInteractor.getScrollImage(2, new ICommonRequestCallback<List<AD>>() {
            @Override
            public void onSuccess(List<AD> result) {
                if(result.size() != 0) {
                    mOilFragmentView.initADImage(result);
                }else {
                    mOilFragmentView.getMsgErr("");
                }
            }

            @Override
            public void onFail(String msg) {
                mOilFragmentView.getMsgErr(msg);
            }
        });
    }

    @Override
    public void getStationList(Integer isPartner, Double lng, Double lat, int pageNo, int pageSize, final boolean isLoadMore) {
        // Only the partner flag, coordinates and paging come from the caller. The second argument
        // is fixed at 1 and the other filter slots are null.
        mOilInteractor.getGasStationNearby(isPartner, 1, null, null, lng, lat, null, null, pageNo, pageSize, new ICommonRequestCallback<List<GasStation>>() {
            @Override
            public void onSuccess(List<GasStation> result) {
                // isLoadMore is passed back unchanged with the page, and the list is not checked
                // for emptiness here.
                mOilFragmentView.initStationList(result, isLoadMore);
            }

            @Override
            public void onFail(String msg) {
                mOilFragmentView.getMsgErr(msg);
            }
        });
    }

    @Override
    public void getGunListSelected(final String gunId, final String stationId) {
        // Looks up the full station, then finds the position of the requested gun in that
        // station's gun list.
        mStationInteractor.getGasStationDetail(stationId, new ICommonRequestCallback<GasStation>() {
            @Override
            public void onSuccess(GasStation result) {
                if(result != null){
                    List<OilGun> oilGunlist = result.getOilstationGunList();
                    int size = oilGunlist.size();
                    if(size != 0) {
                        for(int i=0;i<size;i++) {
                            // gunId must be non-null. The first match wins, so with duplicate ids
                            // the lowest index is sent. If no gun matches, the view gets no call
                            // at all.
                            if(gunId.equals(oilGunlist.get(i).getGunId())) {
                                // The whole list is sent together with the index. For example, if
                                // the matching gun is third in the list, i is 2.
                                mOilFragmentView.initGunlist(oilGunlist, i, stationId);
                                break;
                            }
                        }
                    }else{
                        mOilFragmentView.getGunlistErr("油枪列表为空");
                    }
                }else{
                    // A null station is reported with an empty message, which sets it apart from
                    // the "list is empty" message above.
                    mOilFragmentView.getGunlistErr("");
                }
            }

            @Override
            public void onFail(String msg) {
                mOilFragmentView.getGunlistErr(msg);
            }
        });
    }
}
