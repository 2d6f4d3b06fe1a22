/*
 * Keeps the current user as one JSON string in shared preferences under a fixed key: setUserData
 * serialises a UserBean with Gson and stores it, and getUser reads it back and parses it.
 * getInstance lazily creates one shared instance from the application context, using
 * double-checked locking on the volatile field.
 */
package com.calmenex.duoji.model;

import android.content.Context;

import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvSharedPreferences;
import com.dv.Utils.DvStrUtil;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.UserBean;

public class UserMode {

    private static volatile UserMode instance;

    public UserMode(Context context) {
        DvSharedPreferences.init(context);
    }

    public static UserMode getInstance() {
        if (instance == null) {
            synchronized (UserMode.class) {
                if (instance == null) {
                    instance = new UserMode(DuoJiApp.getInstance());
                }
            }
        }
        return instance;
    }

    public void setUserData(UserBean userData) {
        String gson = DvGsonUtil.getInstance().getGson().toJson(userData);
        setUser(gson);
    }

    private void setUser(String userString) {
        // Locks on the shared instance, so it must already have been created through getInstance.
        synchronized (instance) {
            DvSharedPreferences.setString("com.hlhduo.duoji.usermode", userString);
        }
    }

    public UserBean getUser() {
        synchronized (instance) {
            return DvGsonUtil.getInstance().getEntity(UserBean.class, DvStrUtil.parseEmpty(DvSharedPreferences.getString("com.hlhduo.duoji.usermode", "")));
        }
    }
}
