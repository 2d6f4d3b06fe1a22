/*
 * A Parcelable holder for a picture string, a name, an int id and a childs string, so it can
 * travel in an Intent or Bundle. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SortIndexEntity implements Parcelable {
    private String picture;
    private String name;
    private int id;
    /**
     * A single String, not a list. Any structure inside it is not parsed here.
     */
    private String childs;

    public SortIndexEntity() {
    }

    /**
     * Reads string, string, int, string to match writeToParcel. A mismatch would hand later fields
     * the wrong data.
     */
    protected SortIndexEntity(Parcel in) {
        picture = in.readString();
        name = in.readString();
        id = in.readInt();
        childs = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picture);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(childs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this field up by the name CREATOR to rebuild single instances and
     * arrays.
     */
    public static final Creator<SortIndexEntity> CREATOR = new Creator<SortIndexEntity>() {
        @Override
        public SortIndexEntity createFromParcel(Parcel in) {
            return new SortIndexEntity(in);
        }

        @Override
        public SortIndexEntity[] newArray(int size) {
            return new SortIndexEntity[size];
        }
    };

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChilds() {
        return childs;
    }

    public void setChilds(String childs) {
        this.childs = childs;
    }
}
