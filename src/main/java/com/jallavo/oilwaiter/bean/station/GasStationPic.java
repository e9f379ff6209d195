/*
 * Parcelable with no state: it writes nothing to a parcel and reads back a fresh empty instance,
 * so it can travel inside parcelled station data.
 */
package com.jallavo.oilwaiter.bean.station;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 油站封面图片，随油站一起传递；没有代码读取它的内容
 */
public class GasStationPic implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching createFromParcel, which reads nothing; any field added later must
     * be written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GasStationPic> CREATOR = new Creator<GasStationPic>() {
        @Override
        public GasStationPic createFromParcel(Parcel in) {
            return new GasStationPic();
        }

        @Override
        public GasStationPic[] newArray(int size) {
            return new GasStationPic[size];
        }
    };
}
