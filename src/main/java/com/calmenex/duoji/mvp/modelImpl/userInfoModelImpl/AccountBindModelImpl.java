/*
 * Handles third-party account binding with two independent requests. A GET asks the server for a
 * binding verification code. A POST either creates a new account or binds an existing one, and
 * sends device headers built by getHeadMap(). Each request reports only through the supplied
 * callback.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.model.userInfoModel.AccountBindModel;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;
import com.calmenex.duoji.utils.httpUtil.NetworkOption;

/**
 * 账号绑定
 */

public class AccountBindModelImpl implements AccountBindModel {

    @Override
    public void getCode(String type, String openId, IHttpCallBack iHttpCallBack) {
        // Both values are concatenated unencoded, exactly as given.
        String url_params = "?type=" + type + "&openId=" + openId;
        HttpHelper.getInstance().get("https://api.shop.example/user/commons/validate/bindThird" + url_params, null, iHttpCallBack);
    }

    @Override
    public void bindAccount(int type, String bindType, String accessTocken,
                            String openId, String unionId, SerializableHashMap info, String username,
                            String password, String code, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("accessToken", accessTocken);
        param.put("openId", openId);
        // info must be non-null, because getMap() is called on it while the map is built. A null
        // info throws NullPointerException before any request is sent.
        param.put("info", info.getMap());
        param.put("username", username);
        param.put("password", password);
        // This second put on "password" replaces the first with the same value, so the map still
        // holds a single entry.
        param.put("password", password);
        param.put("code", code);
        // unionId is sent only when it is non-empty. Null or "" leaves the key out of the body
        // entirely.
        if (!TextUtils.isEmpty(unionId)){
            param.put("unionId", unionId);
        }

        NetworkOption option = new NetworkOption.Builder()
                .setHeaders(getHeadMap()).build();
        String url = "";
        // type 1 posts to the fastCreate path, and any other value posts to the binding path.
        // bindType is appended unencoded as the last path segment, so type 2 with bindType "X"
        // gives ".../user/binding/X".
        if (type == 1) {
            url = "https://api.shop.example/user/fastCreate/" + bindType;
        }else {
            url = "https://api.shop.example/user/binding/" + bindType;
        }

        HttpHelper.getInstance().post(url, param, option, iHttpCallBack);
    }

    /**
     * Builds a fresh header map on each call from the device id and name held in Constants. It
     * adds a fixed device type and a JSON content type. No token header is added here.
     */
    private ArrayMap<String, String> getHeadMap() {
        ArrayMap<String, String> headParam = new ArrayMap<>();
        headParam.put("deviceId", Constants.deviceId);
        headParam.put("deviceType", "android");
        headParam.put("deviceName",Constants.deviceName);
        headParam.put("Content-Type","application/json");
        return headParam;
    }
}
