package com.calmenex.duoji.utils;

import android.content.Context;

import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.ui.activity.LoginActivity;

public class LoginCheck {

    /**
     * When not logged in, this opens the login screen before returning false.
     */
    public static boolean isLogin(Context context){
        if (DuoJiApp.isLogin == true){
            return  true;
        }else {
            LoginActivity.startActivity(context);
            return  false;
        }
    }
}
