/*
 * Stores the login token, refresh token and expiry time in DvSharedPreferences and mirrors the two
 * tokens into Constants. saveToken turns a lifetime in seconds into an absolute expiry in
 * milliseconds, cleanToken blanks all three entries, and isUpdataToken compares the stored expiry
 * with the clock.
 */
package com.calmenex.duoji.utils;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.dv.Utils.DvSharedPreferences;

/**
 * 说明: 本地保存的 token, refreshToken 和 token 的过期时间
 */
public class TokenUtil {

    private static final String TOKEN = "TOKEN";
    private static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    private static final String EXPIRES_TIME = "TOKEN_EXPIRES_TIME";

    public static String getToken() {
        return DvSharedPreferences.getString(TOKEN, "");
    }

    public static String getRefreshToken() {
        return DvSharedPreferences.getString(REFRESH_TOKEN, "");
    }

    /**
     * @param expiresIn token 的有效期, 秒
     */
    public static void saveToken(String token, String refreshToken, long expiresIn) {
        DvSharedPreferences.setString(TOKEN, token);
        DvSharedPreferences.setString(REFRESH_TOKEN, refreshToken);
        // e.g. expiresIn 7200 saved at clock time T stores T + 7,200,000 ms, written as a string.
        DvSharedPreferences.setString(EXPIRES_TIME, String.valueOf(System.currentTimeMillis() + expiresIn * 1000));
        // The Constants copies are set to the same values so code reading them sees the new tokens
        // without going back to the preferences.
        Constants.TOKEN_VALUE = token;
        Constants.REFRESH_TOKEN_VALUE = refreshToken;
    }

    public static void cleanToken() {
        DvSharedPreferences.setString(TOKEN, "");
        DvSharedPreferences.setString(REFRESH_TOKEN, "");
        DvSharedPreferences.setString(EXPIRES_TIME, "");
        Constants.TOKEN_VALUE = "";
        Constants.REFRESH_TOKEN_VALUE = "";
    }

    /**
     * @return true: token 还在有效期内, 不用刷新
     */
    public static boolean isUpdataToken() {
        String expires = DvSharedPreferences.getString(EXPIRES_TIME, "");
        // An empty token or expiry counts as expired; Long.parseLong throws NumberFormatException
        // if the stored expiry is not a number.
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(expires)
                && System.currentTimeMillis() < Long.parseLong(expires);
    }
}
