/*
 * Posts a username to the registration validatePhone endpoint with the token-and-device headers;
 * SmsModelImpl inherits this call.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.ValidatePhoneModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ValidatePhoneModelImpl extends ModelParams implements ValidatePhoneModel {
    @Override
    public void validatePhone(String username, IHttpCallBack iHttpCallBack) {
        String registerUrl = "https://shop-server.example/user/reg/validatePhone";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        // The value goes under username, the key the register and login calls also use for the
        // phone.
        paramsMap.put("username",username);
        HttpHelper.getInstance().post(registerUrl, paramsMap,getHeadTokenAndDevice(),iHttpCallBack);
    }
}
