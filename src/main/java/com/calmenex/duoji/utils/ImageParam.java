/*
 * Carries the image preview screen's arguments across an Intent as a Parcelable: mode, current
 * position, selection limit, the image list and the selected list. writeToParcel and the Parcel
 * constructor keep the same field order, because CREATOR rebuilds the object by reading the values
 * back in exactly that sequence.
 */
package com.calmenex.duoji.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 图片预览页的参数: 图片, 已选图片, 当前位置, 最多可选数, 模式(2 为可选择)
 */
public class ImageParam implements Parcelable {

    private int mode;
    private int position;
    private int selectMax;
    private List<String> images = new ArrayList<>();
    private List<String> selectedImages = new ArrayList<>();

    public ImageParam() {
    }

    /**
     * Reads in the order writeToParcel wrote: three ints, then two string lists; changing one side
     * without the other misreads every later field.
     */
    protected ImageParam(Parcel in) {
        mode = in.readInt();
        position = in.readInt();
        selectMax = in.readInt();
        // createStringArrayList gives null when a null list was written, so the empty-list
        // defaults do not carry through unparceling.
        images = in.createStringArrayList();
        selectedImages = in.createStringArrayList();
    }

    public int getMode() {
        return mode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getSelectedImages() {
        return selectedImages;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeInt(position);
        dest.writeInt(selectMax);
        dest.writeStringList(images);
        dest.writeStringList(selectedImages);
    }

    public static final Creator<ImageParam> CREATOR = new Creator<ImageParam>() {
        @Override
        public ImageParam createFromParcel(Parcel in) {
            return new ImageParam(in);
        }

        @Override
        public ImageParam[] newArray(int size) {
            return new ImageParam[size];
        }
    };
}
