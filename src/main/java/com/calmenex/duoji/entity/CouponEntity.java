/*
 * Parcelable coupon record with ids, status and type codes, an amount, a validity window and a
 * description, plus a selected flag, a gift flag, several extra strings and a float scale.
 * writeToParcel and the Parcel constructor move all twenty fields in one fixed order, so a new
 * field must be written and read at the same position in both. Booleans travel as one byte each,
 * and any string may be null.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponEntity implements Parcelable{

    /**
     *
     * codeStatus : 0
     * couponId : 6
     * couponType : 1
     * rangeType : 0
     * amount : 10.0
     * fullAmountUse : 1
     * name : 6优惠券测试111
     * startTime : 1541001600000
     * endTime : 1546931400000
     * description : null
     */

    private int id;
    private int couponId;
    private int codeStatus;
    private int couponType;
    private int rangeType;
    private float amount;
    private int fullAmountUse;
    private String name;
    private long startTime;
    private long endTime;
    private String description;

    /**
     * Starts as false; parcelling carries the current value across.
     */
    private boolean selected = false;
    private boolean give;//是否赠送

    private String validDay;//有效期

    public String getValidDay() {
        return validDay;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    public boolean isGive() {
        return give;
    }

    public void setGive(boolean give) {
        this.give = give;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getFullAmountUse() {
        return fullAmountUse;
    }

    public void setFullAmountUse(int fullAmountUse) {
        this.fullAmountUse = fullAmountUse;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.couponId);
        dest.writeInt(this.codeStatus);
        dest.writeInt(this.couponType);
        dest.writeInt(this.rangeType);
        dest.writeFloat(this.amount);
        dest.writeInt(this.fullAmountUse);
        dest.writeString(this.name);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.description);
        // Booleans are written as 1 or 0 bytes; the reader treats any nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.give ? (byte) 1 : (byte) 0);
        dest.writeString(this.validDay);
        // The write order here is selectedStatus, remaindDays, type, timeDays, which differs from
        // the order those fields are declared below. The reader follows this write order, not the
        // declarations.
        dest.writeString(this.selectedStatus);
        dest.writeString(this.remaindDays);
        dest.writeString(this.type);
        dest.writeString(this.timeDays);
        dest.writeFloat(this.scale);
        dest.writeString(this.usedTimeDays);
    }

    /**
     * No-argument constructor for building a coupon field by field through the setters; every
     * field starts at its default value.
     */
    public CouponEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. A shifted read would silently
     * put values into the wrong later fields wherever the types happen to line up.
     */
    protected CouponEntity(Parcel in) {
        this.id = in.readInt();
        this.couponId = in.readInt();
        this.codeStatus = in.readInt();
        this.couponType = in.readInt();
        this.rangeType = in.readInt();
        this.amount = in.readFloat();
        this.fullAmountUse = in.readInt();
        this.name = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.description = in.readString();
        this.selected = in.readByte() != 0;
        this.give = in.readByte() != 0;
        this.validDay = in.readString();
        this.selectedStatus = in.readString();
        this.remaindDays = in.readString();
        this.type = in.readString();
        this.timeDays = in.readString();
        this.scale = in.readFloat();
        this.usedTimeDays = in.readString();
    }

    /**
     * Parcelable requires this static field by name to rebuild single instances and arrays of
     * them.
     */
    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {return new CouponEntity(source);}

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };

    private String selectedStatus;//是否可用
    private String type;//定制券 活动券
    private String remaindDays;//剩余天数
    private String timeDays;//总天数
    private float scale;//剩余使用时长比例 --定制券

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimeDays() {
        return timeDays;
    }

    public void setTimeDays(String timeDays) {
        this.timeDays = timeDays;
    }

    public String getRemaindDays() {
        return remaindDays;
    }

    public void setRemaindDays(String remaindDays) {
        this.remaindDays = remaindDays;
    }

    public String getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(String selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    private String usedTimeDays;//不可用原因

    public String getUsedTimeDays() {
        return usedTimeDays;
    }

    public void setUsedTimeDays(String usedTimeDays) {
        this.usedTimeDays = usedTimeDays;
    }

}
