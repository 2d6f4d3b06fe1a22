/*
 * Keyword with a name, an int level and an int id, made Parcelable so it can be passed in a
 * Parcel; the protected constructor reads name, level and id in the order writeToParcel writes
 * them.
 */
package com.calmenex.duoji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyWordBean implements Parcelable {
    private String name;
    private int level;
    private int id;

    public KeyWordBean() {
    }

    /**
     * Order must mirror writeToParcel; swapping level and id on only one side would silently
     * exchange the two ints, since both are read as int and no error is raised.
     */
    protected KeyWordBean(Parcel in) {
        name = in.readString();
        level = in.readInt();
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KeyWordBean> CREATOR = new Creator<KeyWordBean>() {
        @Override
        public KeyWordBean createFromParcel(Parcel in) {
            return new KeyWordBean(in);
        }

        @Override
        public KeyWordBean[] newArray(int size) {
            return new KeyWordBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
