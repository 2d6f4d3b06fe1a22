/*
 * Parcelable wrapper pairing a state string with a list of EditImageBean, so a whole set of edited
 * images travels in one parcel; each element is written and rebuilt through EditImageBean's own
 * parcel methods.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EditImageData implements Parcelable {
    private String state;
    private List<EditImageBean> imageList;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<EditImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<EditImageBean> imageList) {
        this.imageList = imageList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.state);
        // writeTypedList writes a count and then each bean, after state; the constructor must read
        // state first and then the list.
        dest.writeTypedList(this.imageList);
    }

    public EditImageData() {
    }

    protected EditImageData(Parcel in) {
        this.state = in.readString();
        // A list written as null comes back as null here, not as an empty list.
        this.imageList = in.createTypedArrayList(EditImageBean.CREATOR);
    }

    public static final Parcelable.Creator<EditImageData> CREATOR = new Parcelable.Creator<EditImageData>() {
        @Override
        public EditImageData createFromParcel(Parcel source) {
            return new EditImageData(source);
        }

        @Override
        public EditImageData[] newArray(int size) {
            return new EditImageData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
