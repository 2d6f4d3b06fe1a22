/*
 * Keeps the current user as JSON in shared preferences under one fixed key. setUserData serializes
 * a UserBean with Gson and writes the string, and getUser reads it back and parses it. getInstance
 * builds the single instance from the application, which also initializes DvSharedPreferences.
 * Reads and writes lock on that static instance, so getInstance must have run before they are
 * called.
 */
package com.calmenex.duoji.mvp.model;

import android.content.Context;

import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvSharedPreferences;
import com.dv.Utils.DvStrUtil;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.UserBean;

public class UserMode {
    private static volatile UserMode instance;

    public UserMode(Context appOwner) {
        DvSharedPreferences.init(appOwner);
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

    public void setUserData(UserBean user) {
        setUser(DvGsonUtil.getInstance().getGson().toJson(user));
    }

    private void setUser(String user) {
        synchronized (instance) {
            DvSharedPreferences.setString("com.hlhduo.duoji.usermode", user);
        }
    }


    public UserBean getUser() {
        synchronized (instance) {
            String userStr = DvStrUtil.parseEmpty(DvSharedPreferences.getString("com.hlhduo.duoji.usermode", ""));

            return DvGsonUtil.getInstance().getEntity(UserBean.class, userStr);
        }
    }
}
