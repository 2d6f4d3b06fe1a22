/*
 * Posts a new phone number with its SMS code to switch the account's phone, sending the
 * getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.ChangePhoneModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 更换手机号码
 */
public class ChangePhoneModelImpl extends ModelParams implements ChangePhoneModel {

    @Override
    public void setphone(String phone, String smscode, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phone", phone);
        // The SMS code travels under the key "code", not "smscode".
        params.put("code", smscode);
        HttpHelper.getInstance().post("https://api.shop.example/user/exchangePhone", params, getHeadToken(), iHttpCallBack);

    }
}
