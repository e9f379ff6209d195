/*
 * An Android Parcelable model of a gas station, holding its details, scores, jindou counts and
 * three child lists: products, guns and cover pictures. writeToParcel flattens the fields in one
 * fixed sequence. readFromParcel, reached through CREATOR and the Parcel constructor, reads them
 * back in exactly that sequence, so any field that is added or reordered must change both methods
 * together. Null numeric fields are written as -1, and each child list is rebuilt with its element
 * class's loader. Everything else is plain getter and setter access.
 */
package com.jallavo.oilwaiter.bean.station;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GasStation implements Parcelable {
    /**
     * id
     */
    private String id;
    /**
     * 封面图片id
     */
    private String coverPic;
    /**
     * 名称
     */
    private String name;
    /**
     * 简称
     */
    private String shortName;
    /**
     * 英文名称
     */
    private String enName;
    /**
     * 是否为合作油站
     */
    private Integer isPartners;
    /**
     * 是否为合作油站类型名
     */
    private String isPartnersTypeName;
    /**
     * 所在的省
     */
    private String provinceName;
    /**
     * 所在的市
     */
    private String cityName;
    /**
     * 所在的区
     */
    private String regionName;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 评级
     */
    private Integer level;
    /**
     * 评级名称
     */
    private String levelTypeName;
    /**
     * 加油站类型
     */
    private String type;
    /**
     * 加油站类型名
     */
    private String typeName;
    /**
     * 电话
     */
    private String tel;
    /**
     * 经度
     */
    private Double lng;
    /**
     * 纬度
     */
    private Double lat;
    /**
     * 服务信息
     */
    private String desc;
    /**
     * 环境评分
     */
    private Float environmentScore;
    /**
     * 服务评分
     */
    private String serviceScore;
    /**
     * 油品评分
     */
    private Float oilScore;
    /**
     * 评分数量
     */
    private String scoreNum;
    /**
     * 评论数量
     */
    private Integer commentNum;
    /**
     * 客户信息金豆数量
     */
    private Integer cusInfoJindou;
    /**
     * 消费金豆数量
     */
    private Integer consumeJindou;
    /**
     * 支持的最小外来优惠的折扣
     */
    private Float minOutDiscount;
    /**
     * 油品
     */
    private List<GasStationProduct> oilstationProductList;
    /**
     * 油枪
     */
    private List<OilGun> oilstationGunList;
    /**
     * 封面图片
     */
    private List<GasStationPic> oilstationCoverpicList;

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<GasStation> CREATOR = new Parcelable.Creator<GasStation>() {
        public GasStation createFromParcel(Parcel source) {
            return new GasStation(source);
        }

        public GasStation[] newArray(int size) {
            return new GasStation[size];
        }
    };

    /**
     * The no-arg constructor leaves every field null, for code that fills the object through
     * setters.
     */
    public GasStation() {
    }

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel wrote them, so the
     * Parcel's read position must be at the start of this object's data.
     */
    public GasStation(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. Strings go through writeString, which accepts null. Boxed numbers need
     * the -1 substitute below because writeInt, writeDouble and writeFloat take primitives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(coverPic);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(enName);
        // Null becomes -1 here, so after a round trip a null isPartners reads back as Integer -1,
        // not null: null -> writeInt(-1) -> readInt() = -1. The same holds for level, commentNum
        // and both jindou counts.
        dest.writeInt(isPartners == null ? -1 : isPartners);
        dest.writeString(isPartnersTypeName);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(regionName);
        dest.writeString(address);
        dest.writeInt(level == null ? -1 : level);
        dest.writeString(levelTypeName);
        dest.writeString(type);
        dest.writeString(typeName);
        dest.writeString(tel);
        // Coordinates use the same substitute, written as -1.0 doubles, so a station whose lng or
        // lat was null comes back with -1.0 in that field.
        dest.writeDouble(lng == null ? -1 : lng);
        dest.writeDouble(lat == null ? -1 : lat);
        dest.writeString(desc);
        // Scores and minOutDiscount are floats with the -1 substitute. serviceScore and scoreNum
        // are strings, so they keep null as null.
        dest.writeFloat(environmentScore == null ? -1 : environmentScore);
        dest.writeString(serviceScore);
        dest.writeFloat(oilScore == null ? -1 : oilScore);
        dest.writeString(scoreNum);
        dest.writeInt(commentNum == null ? -1 : commentNum);
        dest.writeInt(cusInfoJindou == null ? -1 : cusInfoJindou);
        dest.writeInt(consumeJindou == null ? -1 : consumeJindou);
        dest.writeFloat(minOutDiscount == null ? -1 : minOutDiscount);
        // writeList records the size and then each element by its type, so the lists must hold
        // objects Parcel can write, such as these Parcelable beans. The three lists are written in
        // the same order they are read.
        dest.writeList(oilstationProductList);
        dest.writeList(oilstationGunList);
        dest.writeList(oilstationCoverpicList);
    }

    /**
     * Reads values back in the exact order writeToParcel wrote them. Reading one field out of turn
     * would shift every later value into the wrong field.
     */
    private void readFromParcel(Parcel in) {
        id = in.readString();
        coverPic = in.readString();
        name = in.readString();
        shortName = in.readString();
        enName = in.readString();
        // readInt returns a primitive that is autoboxed, so this field is never null after
        // reading, and a written -1 stays -1.
        isPartners = in.readInt();
        isPartnersTypeName = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        regionName = in.readString();
        address = in.readString();
        level = in.readInt();
        levelTypeName = in.readString();
        type = in.readString();
        typeName = in.readString();
        tel = in.readString();
        // lng and lat are read as primitive doubles and then autoboxed, so neither is null after
        // reading.
        lng = in.readDouble();
        lat = in.readDouble();
        desc = in.readString();
        environmentScore = in.readFloat();
        serviceScore = in.readString();
        oilScore = in.readFloat();
        scoreNum = in.readString();
        commentNum = in.readInt();
        cusInfoJindou = in.readInt();
        consumeJindou = in.readInt();
        minOutDiscount = in.readFloat();
        // Each list is rebuilt as an ArrayList with the element class's loader, so Parcel can find
        // that class's CREATOR. A list written as null is read back as null.
        oilstationProductList = in.readArrayList(GasStationProduct.class.getClassLoader());
        oilstationGunList = in.readArrayList(OilGun.class.getClassLoader());
        oilstationCoverpicList = in.readArrayList(GasStationPic.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public Integer getIsPartners() {
        return isPartners;
    }

    public void setIsPartners(Integer isPartners) {
        this.isPartners = isPartners;
    }

    public String getIsPartnersTypeName() {
        return isPartnersTypeName;
    }

    public void setIsPartnersTypeName(String isPartnersTypeName) {
        this.isPartnersTypeName = isPartnersTypeName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getLevelTypeName() {
        return levelTypeName;
    }

    public void setLevelTypeName(String levelTypeName) {
        this.levelTypeName = levelTypeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Float getEnvironmentScore() {
        return environmentScore;
    }

    public void setEnvironmentScore(Float environmentScore) {
        this.environmentScore = environmentScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public Float getOilScore() {
        return oilScore;
    }

    public void setOilScore(Float oilScore) {
        this.oilScore = oilScore;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getCusInfoJindou() {
        return cusInfoJindou;
    }

    public void setCusInfoJindou(Integer cusInfoJindou) {
        this.cusInfoJindou = cusInfoJindou;
    }

    public Integer getConsumeJindou() {
        return consumeJindou;
    }

    public void setConsumeJindou(Integer consumeJindou) {
        this.consumeJindou = consumeJindou;
    }

    public Float getMinOutDiscount() {
        return minOutDiscount;
    }

    public void setMinOutDiscount(Float minOutDiscount) {
        this.minOutDiscount = minOutDiscount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this station.
     */
    public List<GasStationProduct> getOilstationProductList() {
        return oilstationProductList;
    }

    public void setOilstationProductList(List<GasStationProduct> oilstationProductList) {
        this.oilstationProductList = oilstationProductList;
    }

    public List<OilGun> getOilstationGunList() {
        return oilstationGunList;
    }

    public void setOilstationGunList(List<OilGun> oilstationGunList) {
        this.oilstationGunList = oilstationGunList;
    }

    public List<GasStationPic> getOilstationCoverpicList() {
        return oilstationCoverpicList;
    }

    public void setOilstationCoverpicList(List<GasStationPic> oilstationCoverpicList) {
        this.oilstationCoverpicList = oilstationCoverpicList;
    }

    /**
     * A static accessor that returns the same instance as the CREATOR field.
     */
    public static Creator<GasStation> getCreator() {
        return CREATOR;
    }
}
