/*
 * Wraps a HashMap of third-party login user data as a Parcelable so it can travel in an Intent.
 * writeToParcel writes the map with writeMap and the Parcel constructor reads it back with
 * readHashMap, so its values must be types a Parcel can write.
 */
package com.calmenex.duoji.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 说明: 第三方登录返回的用户信息, 放进 Intent 在注册/绑定页面之间传递
 */
public class SerializableHashMap implements Parcelable {

    private HashMap<String, Object> map;

    public SerializableHashMap() {
    }

    protected SerializableHashMap(Parcel in) {
        // The class's own loader is used to rebuild values; readHashMap returns null when a null
        // map was written, which is the case after the no-argument constructor.
        map = in.readHashMap(getClass().getClassLoader());
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }

    public static final Creator<SerializableHashMap> CREATOR = new Creator<SerializableHashMap>() {
        @Override
        public SerializableHashMap createFromParcel(Parcel in) {
            return new SerializableHashMap(in);
        }

        @Override
        public SerializableHashMap[] newArray(int size) {
            return new SerializableHashMap[size];
        }
    };
}
