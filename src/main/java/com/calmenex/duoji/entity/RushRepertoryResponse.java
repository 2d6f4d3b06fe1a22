/*
 * Holds two price values for a rush item and makes them Parcelable. writeToParcel writes price and
 * then robPrice, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that order.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RushRepertoryResponse implements Parcelable {


    /**
     * price : 售价
     * robPrice : 抢购价
     */

    private String price;
    /**
     * robPrice is a primitive double, so it reads as 0.0 when unset, while price is a String that
     * stays null until set. The two cannot be compared without parsing price.
     */
    private double robPrice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getRobPrice() {
        return robPrice;
    }

    public void setRobPrice(double robPrice) {
        this.robPrice = robPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset price survives the round trip as null.
        dest.writeString(this.price);
        dest.writeDouble(this.robPrice);
    }

    public RushRepertoryResponse() {
    }

    protected RushRepertoryResponse(Parcel in) {
        this.price = in.readString();
        this.robPrice = in.readDouble();
    }

    public static final Creator<RushRepertoryResponse> CREATOR = new Creator<RushRepertoryResponse>() {
        @Override
        public RushRepertoryResponse createFromParcel(Parcel source) {
            return new RushRepertoryResponse(source);
        }

        @Override
        public RushRepertoryResponse[] newArray(int size) {
            return new RushRepertoryResponse[size];
        }
    };
}
