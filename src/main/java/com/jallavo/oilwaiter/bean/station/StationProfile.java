/*
 * Parcelable holder of one image path. writeToParcel writes the single source string and CREATOR
 * reads it back into a new instance, so the path survives being passed through a parcel.
 */
package com.jallavo.oilwaiter.bean.station;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 油站宣传图片
 */
public class StationProfile implements Parcelable {
    /**
     * 图片路径
     */
    private String source;

    public String getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel contents are positional, so createFromParcel must read exactly what is written
        // here, in the same order; a null source is written and read back as null.
        dest.writeString(source);
    }

    public static final Creator<StationProfile> CREATOR = new Creator<StationProfile>() {
        @Override
        public StationProfile createFromParcel(Parcel in) {
            StationProfile profile = new StationProfile();
            profile.source = in.readString();
            return profile;
        }

        @Override
        public StationProfile[] newArray(int size) {
            return new StationProfile[size];
        }
    };
}
