/*
 * A Parcelable model of one oil gun at a station: its id, code, product kind and kind name, retail
 * price and the outside discount it supports. It is written and read field by field. GasStation
 * stores a list of these, which it rebuilds using this class's loader.
 */
package com.jallavo.oilwaiter.bean.station;

import android.os.Parcel;
import android.os.Parcelable;

public class OilGun implements Parcelable {
    /**
     * 油枪id
     */
    private String gunId;
    /**
     * 油枪编号
     */
    private String gunCode;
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
     * 支持的外来优惠的折扣
     */
    private Float outDiscount;


    /**
     * Android looks up this field by name to rebuild OilGun objects, and createFromParcel reads
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<OilGun> CREATOR = new Parcelable.Creator<OilGun>() {
        public OilGun createFromParcel(Parcel source) {
            return new OilGun(source);
        }

        public OilGun[] newArray(int size) {
            return new OilGun[size];
        }
    };

    public OilGun() {
    }

    public OilGun(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is gunCode, kind, kindTypeName, retailPrice, outDiscount, then gunId, which
     * differs from the field declaration order, and readFromParcel must follow this exact
     * sequence. kind, retailPrice and outDiscount are unboxed, so each must be non-null when
     * writing, or a NullPointerException is thrown.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gunCode);
        dest.writeInt(kind);
        dest.writeString(kindTypeName);
        dest.writeFloat(retailPrice);
        dest.writeFloat(outDiscount);
        dest.writeString(gunId);
    }

    /**
     * Reads in the same order as written, with gunId last. Changing either method alone would put
     * values into the wrong fields.
     */
    private void readFromParcel(Parcel in) {
        gunCode = in.readString();
        kind = in.readInt();
        kindTypeName = in.readString();
        retailPrice = in.readFloat();
        outDiscount = in.readFloat();
        gunId = in.readString();
    }

    public String getGunId() {
        return gunId;
    }

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }

    public String getGunCode() {
        return gunCode;
    }

    public void setGunCode(String gunCode) {
        this.gunCode = gunCode;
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

    public Float getOutDiscount() {
        return outDiscount;
    }

    public void setOutDiscount(Float outDiscount) {
        this.outDiscount = outDiscount;
    }
}
