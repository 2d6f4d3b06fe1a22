// Stand-in for com.dv.Utils.DvGsonUtil (dv utility library): one shared Gson instance.
package com.dv.Utils;

import com.google.gson.Gson;

public class DvGsonUtil {

    private static final DvGsonUtil instance = new DvGsonUtil();
    private final Gson gson = new Gson();

    public static DvGsonUtil getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    /** Empty text gives null. */
    public <T> T getEntity(Class<T> clazz, String json) {
        return gson.fromJson(json, clazz);
    }
}
