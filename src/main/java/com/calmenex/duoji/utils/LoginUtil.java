/*
 * Checks for a stored login token and opens the login screen when there is none.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;

/**
 * 说明: 用于跳转到登录的页面
 */

public class LoginUtil {

    /**
     * 未登录时跳转到登录页面
     *
     * @return 已登录true 未登录false
     */
    public static boolean checkLogin(Context context) {
        if (!isToken()) {
            LoginActivity.startActivity(context);
        }

        // Reads the token again after starting the activity, so a missing token still returns
        // false.
        return isToken();
    }

    /**
     * 判断Token是否存在
     *
     * @return
     */
    public static boolean isToken() {
        return !TextUtils.isEmpty(Constants.TOKEN_VALUE);
    }
}
