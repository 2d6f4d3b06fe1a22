/*
 * Parcelable carrier for a coupon selection: a list of coupon-code ids with selected flags, plus a
 * two-level string map of product prices. The map crosses the Parcel as a single Serializable and
 * the list goes through writeList, so CouponSelectedsBean has to stay Serializable. Reads must
 * follow the write order: the map first, then the list.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceCopouBean implements Parcelable{

    private List<CouponSelectedsBean> couponSelecteds;

    private HashMap<String,HashMap<String,String>> productPriceMap;


    public List<CouponSelectedsBean> getCouponSelecteds() {
        return couponSelecteds;
    }

    public void setCouponSelecteds(List<CouponSelectedsBean> couponSelecteds) {
        this.couponSelecteds = couponSelecteds;
    }

    public HashMap<String, HashMap<String, String>> getProductPriceMap() {
        return productPriceMap;
    }

    public void setProductPriceMap(HashMap<String, HashMap<String, String>> productPriceMap) {
        this.productPriceMap = productPriceMap;
    }

    public ChoiceCopouBean(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.productPriceMap);
        dest.writeList(this.couponSelecteds);
    }

    protected ChoiceCopouBean(Parcel in) {
        // readSerializable returns Object, which is why the cast is unchecked; a null map that was
        // written out comes back as null.
        this.productPriceMap=(HashMap<String,HashMap<String,String>>)in.readSerializable();
        // A fresh list is made every time, so couponSelecteds is never null after unparcelling;
        // readList uses this class's loader to resolve the nested beans.
        this.couponSelecteds=new ArrayList<CouponSelectedsBean>();
        in.readList(this.couponSelecteds, CouponSelectedsBean.class.getClassLoader());
    }

    public static final Creator<ChoiceCopouBean> CREATOR = new Creator<ChoiceCopouBean>() {
        @Override
        public ChoiceCopouBean createFromParcel(Parcel source) {return new ChoiceCopouBean(source);}

        @Override
        public ChoiceCopouBean[] newArray(int size) {
            return new ChoiceCopouBean[size];
        }
    };

    /**
     * Entry type of couponSelecteds, declared Serializable so that writeList can store it in the
     * Parcel.
     */
    public static class CouponSelectedsBean implements Serializable{
        /**
         * couponCodeId : 14
         * selected : true
         */

        private int couponCodeId;
        private boolean selected;

        public int getCouponCodeId() {
            return couponCodeId;
        }

        public void setCouponCodeId(int couponCodeId) {
            this.couponCodeId = couponCodeId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
