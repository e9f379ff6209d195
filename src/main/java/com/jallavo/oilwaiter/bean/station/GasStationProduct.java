/*
 * A Parcelable model of one oil product at a station: its kind and kind name, retail price, and
 * status with status name. writeToParcel and readFromParcel handle the five fields in the same
 * order. CREATOR with the Parcel constructor is how Android rebuilds an instance, for example as
 * an element of GasStation's product list.
 */
package com.jallavo.oilwaiter.bean.station;

import android.os.Parcel;
import android.os.Parcelable;

public class GasStationProduct implements Parcelable {
    /**
     * 油品类型
     */
    private Integer kind;
    /**
     * 油品类型名
     */
    private String kindTypeName;
    /**
     * 零售价格
     */
    private Float retailPrice;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 状态名
     */
    private String statusTypeName;

    public static final Parcelable.Creator<GasStationProduct> CREATOR = new Parcelable.Creator<GasStationProduct>() {
        public GasStationProduct createFromParcel(Parcel source) {
            return new GasStationProduct(source);
        }

        public GasStationProduct[] newArray(int size) {
            return new GasStationProduct[size];
        }
    };

    public GasStationProduct() {
    }

    public GasStationProduct(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // kind, retailPrice and status are unboxed for writeInt and writeFloat with no null check.
        // All three must therefore be set before the object is written, or a NullPointerException
        // is thrown.
        dest.writeInt(kind);
        dest.writeString(kindTypeName);
        dest.writeFloat(retailPrice);
        dest.writeInt(status);
        dest.writeString(statusTypeName);
    }

    /**
     * Mirrors the write order exactly. After reading, the three numeric fields are always
     * non-null.
     */
    private void readFromParcel(Parcel in) {
        kind = in.readInt();
        kindTypeName = in.readString();
        retailPrice = in.readFloat();
        status = in.readInt();
        statusTypeName = in.readString();
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public String getKindTypeName() {
        return kindTypeName;
    }

    public void setKindTypeName(String kindTypeName) {
        this.kindTypeName = kindTypeName;
    }

    public Float getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Float retailPrice) {
        this.retailPrice = retailPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusTypeName() {
        return statusTypeName;
    }

    public void setStatusTypeName(String statusTypeName) {
        this.statusTypeName = statusTypeName;
    }

    /**
     * A static accessor that returns the same CREATOR instance.
     */
    public static Creator<GasStationProduct> getCreator() {
        return CREATOR;
    }
}
