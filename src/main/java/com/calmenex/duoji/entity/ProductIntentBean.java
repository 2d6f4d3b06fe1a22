/*
 * Parcelable pair of a product number and a productUrl string. Only the two-argument constructor
 * is public, so callers must supply both values up front, though the setters can change them
 * later.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 用于在Detail与其他Activity进行跳转
 */

public class ProductIntentBean implements Parcelable {
    /**
     * 商品编号
     */
    private  String productNumber;
    /**
     * 从哪里来
     */
    private String productUrl;

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }


    public ProductIntentBean(String productNumber, String productUrl) {
        this.productNumber = productNumber;
        this.productUrl = productUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes productNumber then productUrl; the Parcel constructor must read them in the same
        // order, and because both are strings a mismatch would swap them without any error.
        dest.writeString(this.productNumber);
        dest.writeString(this.productUrl);
    }

    protected ProductIntentBean(Parcel in) {
        this.productNumber = in.readString();
        this.productUrl = in.readString();
    }

    public static final Parcelable.Creator<ProductIntentBean> CREATOR = new Parcelable.Creator<ProductIntentBean>() {
        @Override
        public ProductIntentBean createFromParcel(Parcel source) {
            return new ProductIntentBean(source);
        }

        @Override
        public ProductIntentBean[] newArray(int size) {
            return new ProductIntentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
