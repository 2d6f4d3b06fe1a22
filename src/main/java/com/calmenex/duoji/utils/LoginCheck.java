/*
 * Guards actions that need a login: it returns true when LoginUtil holds a token, and otherwise
 * opens LoginActivity and returns false so the caller can stop.
 */
package com.calmenex.duoji.utils;

import android.content.Context;

import com.calmenex.duoji.mvp.ui.activity.LoginActivity;

public class LoginCheck {

    public static boolean isLogin(Context context){
        if (LoginUtil.isToken()){
            return  true;
        }else {
            LoginActivity.startActivity(context);
            return  false;
        }
    }
}
