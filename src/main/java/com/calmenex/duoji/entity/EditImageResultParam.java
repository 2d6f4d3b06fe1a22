/*
 * Parcelable holder for a list of EditImageBean, written as a typed list and rebuilt through
 * EditImageBean.CREATOR.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:编辑并添加标签完成时返回的内容
 */

public class EditImageResultParam implements Parcelable {
    /**
     * Public string constant; nothing in this class reads it.
     */
    public static final String KEY = "result_param";

    public static final Parcelable.Creator<EditImageResultParam> CREATOR = new Parcelable.Creator<EditImageResultParam>() {
        @Override
        public EditImageResultParam createFromParcel(Parcel source) {
            return new EditImageResultParam(source);
        }

        @Override
        public EditImageResultParam[] newArray(int size) {
            return new EditImageResultParam[size];
        }
    };

    /**
     * Starts as an empty list, so getImageList is non-null on a new instance. The parcel
     * constructor replaces it with whatever createTypedArrayList returns, and setImageList accepts
     * any value, including null.
     */
    private List<EditImageBean> imageList=new ArrayList<>();

    public List<EditImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<EditImageBean> imageList) {
        this.imageList = imageList;
    }

    public EditImageResultParam() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.imageList);
    }

    protected EditImageResultParam(Parcel in) {
        this.imageList = in.createTypedArrayList(EditImageBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
