/*
 * Parcelable record holding two double amounts, an order number and a pay type string, passed
 * between components by parcel.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PaySuccessBean implements Parcelable {

    private double price;
    private double parsePrice;
    private String orderNo;
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getParsePrice() {
        return parsePrice;
    }

    public void setParsePrice(double parsePrice) {
        this.parsePrice = parsePrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The no-arg constructor leaves both amounts at 0.0 and both strings null until they are set.
     */
    public PaySuccessBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.price);
        dest.writeDouble(this.parsePrice);
        dest.writeString(this.orderNo);
        dest.writeString(this.payType);
    }

    protected PaySuccessBean(Parcel in) {
        this.price = in.readDouble();
        this.parsePrice = in.readDouble();
        this.orderNo = in.readString();
        this.payType = in.readString();
    }

    public static final Parcelable.Creator<PaySuccessBean> CREATOR = new Parcelable.Creator<PaySuccessBean>() {
        @Override
        public PaySuccessBean createFromParcel(Parcel source) {
            return new PaySuccessBean(source);
        }

        @Override
        public PaySuccessBean[] newArray(int size) {
            return new PaySuccessBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
