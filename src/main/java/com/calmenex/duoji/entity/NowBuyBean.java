/*
 * Parcelable holder of an int conut, a product number string and a property collection string, so
 * an instance can be written to and rebuilt from an Android Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in the same order and with the same types.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NowBuyBean implements Parcelable {
    private int conut;
    private String productNumber;
    private String propertyCollection;

    public NowBuyBean() {
    }

    /**
     * Reads the int first and then the two strings, exactly as writeToParcel writes them. Adding
     * or reordering a field on only one side would shift every later read.
     */
    protected NowBuyBean(Parcel in) {
        conut = in.readInt();
        productNumber = in.readString();
        propertyCollection = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conut);
        dest.writeString(productNumber);
        dest.writeString(propertyCollection);
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged.
        return 0;
    }

    /**
     * Static factory that the Parcel machinery looks up to rebuild instances; newArray only
     * allocates an empty typed array of the requested size.
     */
    public static final Creator<NowBuyBean> CREATOR = new Creator<NowBuyBean>() {
        @Override
        public NowBuyBean createFromParcel(Parcel in) {
            return new NowBuyBean(in);
        }

        @Override
        public NowBuyBean[] newArray(int size) {
            return new NowBuyBean[size];
        }
    };

    public int getConut() {
        return conut;
    }

    public void setConut(int conut) {
        this.conut = conut;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getPropertyCollection() {
        return propertyCollection;
    }

    public void setPropertyCollection(String propertyCollection) {
        this.propertyCollection = propertyCollection;
    }
}
