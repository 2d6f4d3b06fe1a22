/*
 * Parcelable rebate data: a double price, a ratio string, a num count, an isRebate flag and an int
 * amount, written to and read from a parcel in the same fixed order.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Rebate implements Parcelable {
    /**
     * 返现金额
     */
    private double price;
    /**
     * 返现比例
     */
    private String ratio;
    /**
     * 返现次数
     */
    private int num;
    /**
     * 是否有返现活动
     */
    private boolean isRebate;
    private int amount;


    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isRebate() {
        return isRebate;
    }

    public void setRebate(boolean rebate) {
        isRebate = rebate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * getRebatePrice/setRebatePrice and getPrice/setPrice read and write the same price field, as
     * do getRebateRatio and getRatio for ratio. A value set through either name is seen through
     * both.
     */
    public double getRebatePrice() {
        return price;
    }

    public void setRebatePrice(double price) {
        this.price = price;
    }

    public String getRebateRatio() {
        return ratio;
    }

    public void setRebateRatio(String ratio) {
        this.ratio = ratio;
    }

    public Rebate() {
    }

    @Override
    public String toString() {
        return "Rebate{" +
                "price=" + price +
                ", ratio='" + ratio + '\'' +
                ", num=" + num +
                ", isRebate=" + isRebate +
                '}';
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    /**
     * The field order price, ratio, num, isRebate, amount must match the Parcel constructor
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.price);
        dest.writeString(this.ratio);
        dest.writeInt(this.num);
        // isRebate travels as a byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isRebate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.amount);
    }

    protected Rebate(Parcel in) {
        this.price = in.readDouble();
        this.ratio = in.readString();
        this.num = in.readInt();
        this.isRebate = in.readByte() != 0;
        this.amount = in.readInt();
    }

    public static final Creator<Rebate> CREATOR = new Creator<Rebate>() {
        @Override
        public Rebate createFromParcel(Parcel source) {
            return new Rebate(source);
        }

        @Override
        public Rebate[] newArray(int size) {
            return new Rebate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
