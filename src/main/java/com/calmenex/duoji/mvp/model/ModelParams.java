/*
 * Builds the NetworkOption settings that model subclasses attach to requests. Each method starts a
 * fresh NetworkOption.Builder, fills either a header map or the multipart flag, and returns the
 * built option. The token header is read from Constants.TOKEN_VALUE at call time and is added only
 * when that value is non-empty. A request made before a token is stored therefore goes out without
 * one.
 */
package com.calmenex.duoji.mvp.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.utils.httpUtil.NetworkOption;

/**
 * @desc 网络请求设置
 */


public class ModelParams {
    /**
     * 设置header：带Token（表单数据类型）
     */
    protected NetworkOption getHeadToken() {
        NetworkOption.Builder builder = new NetworkOption.Builder();
        // With an empty token this option carries no headers at all.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("token", Constants.TOKEN_VALUE);
            builder.setHeaders(map);
        }
        return builder.build();
    }

    /**
     * 设置header：数据类型（json）
     */
    protected NetworkOption getHeadType() {
        NetworkOption.Builder builder = new NetworkOption.Builder();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("Content-Type", "application/json");
        builder.setHeaders(map);
        return builder.build();
    }

    /**
     * 设置发送文件类型
     */
    protected NetworkOption setMultipart() {
        NetworkOption.Builder builder = new NetworkOption.Builder();
        // Only the multipart flag is set here, so no headers are sent with this option, not even
        // the token.
        builder.setMultipart(true);
        return builder.build();
    }

    /**
     * 设置header：带Token（json类型）
     */
    protected NetworkOption getHeadTokenType() {
        NetworkOption.Builder builder = new NetworkOption.Builder();
        ArrayMap<String, String> map = new ArrayMap<>();
        // Unlike getHeadToken, the map is set even without a token, so Content-Type is still sent.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            map.put("token", Constants.TOKEN_VALUE);
        }
        map.put("Content-Type", "application/json");
        builder.setHeaders(map);
        return builder.build();
    }

    /**
     * 设置header：带Token + 设备信息（json类型）
     */
    protected NetworkOption getHeadTokenAndDevice() {
        NetworkOption.Builder builder = new NetworkOption.Builder();
        ArrayMap<String, String> map = new ArrayMap<>();
        // deviceId and deviceName are put as they are read from Constants, with no emptiness check
        // like the token gets.
        map.put("deviceId", Constants.deviceId);
        map.put("deviceType", "android");
        map.put("deviceName", Constants.deviceName);
        map.put("Content-Type", "application/json");
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            map.put("token", Constants.TOKEN_VALUE);
        }
        builder.setHeaders(map);
        return builder.build();
    }

}
