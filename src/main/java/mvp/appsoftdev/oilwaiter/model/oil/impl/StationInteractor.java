/*
 * Fetches station data by posting form parameters to station endpoints: a paged nearby search, one
 * station's detail, a station's paged comments, and its profile list. Each method returns at once
 * and hands the parsed result or the failure message to the caller's callback unchanged. In the
 * search and comment methods, null filters and paging values are mapped to empty strings before
 * sending, so those keys are posted even when the caller has no value.
 */
package mvp.appsoftdev.oilwaiter.model.oil.impl;

import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.bean.station.StationComment;
import com.jallavo.oilwaiter.bean.station.StationProfile;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonListCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.PageListCallback;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IStationInteractor;

public class StationInteractor implements IStationInteractor {
    @Override
    public void getGasStationNearby(Integer isPartners, Integer isValid, String kind, String searchField, Double lng,
                                    Double lat, Integer range, String points, Integer pageNo, Integer pageSize,
                                    final ICommonRequestCallback<List<GasStation>> requestCallback) {

        // A null points becomes an empty string here, matching how the other nullable arguments
        // are handled inline below.
        if (points == null) points = "";
        // Prints the coordinates to standard output on every call; a null lng or lat prints as
        // null.
        System.out.println(lng + "======" + lat);
        // The kind argument is posted under the plural key kinds. Numbers are sent through
        // String.valueOf, so a lng of 116.4 goes as "116.4".
        OkHttpUtils
                .post()
                .url(Api.GAS_STATION_NEARBY)
                .addParams("isPartners", isPartners == null ? "" : String.valueOf(isPartners))
                .addParams("isValid", isValid == null ? "" : String.valueOf(isValid))
                .addParams("kinds", kind == null ? "" : kind)
                .addParams("searchField", searchField == null ? "" : searchField)
                .addParams("lng", lng == null ? "" : String.valueOf(lng))
                .addParams("lat", lat == null ? "" : String.valueOf(lat))
                .addParams("points", points)
                .addParams("pageNo", pageNo == null ? "" : String.valueOf(pageNo)) // 页码
                .addParams("pageSize", pageSize == null ? "" : String.valueOf(pageSize))
                .build()
                .execute(new PageListCallback<GasStation>() {
                    @Override
                    public void onSuccess(List<GasStation> response) {
                        // The page of stations is forwarded as received, without filtering or
                        // sorting.
                        requestCallback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        requestCallback.onFail(msg);
                    }
                });
    }

    @Override
    public void getGasStationDetail(String stationId, final ICommonRequestCallback<GasStation> callback) {
        // The detail endpoint takes the id under oilStationId, while getStationProfile posts its
        // stationId argument under stationId.
        OkHttpUtils
                .post()
                .url(Api.GAS_STATION_DETAIL)
                .addParams("oilStationId", stationId)
                .build()
                .execute(new CommonCallback<GasStation>() {
                    @Override
                    public void onSuccess(GasStation response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    @Override
    public void getStationComments(String stationId, Integer pageNo, Integer pageSize,
                                   final ICommonRequestCallback<List<StationComment>> callback) {
        // Comments are paged like the nearby search, and a null pageNo or pageSize is posted as an
        // empty string. stationId is passed through without that mapping.
        OkHttpUtils
                .post()
                .url(Api.GAS_STATION_COMMENTS)
                .addParams("oilStationId", stationId)
                .addParams("pageNo", pageNo == null ? "" : String.valueOf(pageNo))
                .addParams("pageSize", pageSize == null ? "" : String.valueOf(pageSize))
                .build()
                .execute(new PageListCallback<StationComment>() {
                    @Override
                    public void onSuccess(List<StationComment> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    @Override
    public void getStationProfile(String stationId, final ICommonRequestCallback<List<StationProfile>> callback) {
        // The profile arrives as a list through CommonListCallback rather than PageListCallback,
        // and no paging parameters are sent.
        OkHttpUtils
                .post()
                .url(Api.STATION_PROFILE)
                .addParams("stationId", stationId)
                .build()
                .execute(new CommonListCallback<StationProfile>() {
                    @Override
                    public void onSuccess(List<StationProfile> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });

    }

}
