/*
 * Posts a phone, verification code, new password and type flag to the /user/setPass endpoint.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.ResetPasswordModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ResetPasswordModelImpl extends ModelParams implements ResetPasswordModel {
    @Override
    public void resetPassword(String phone, String code, String password, int isReg, IHttpCallBack iHttpCallBack) {
        String registerUrl = "https://shop-server.example/user/setPass";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("username",phone);
        paramsMap.put("code",code);
        paramsMap.put("password",password);
        paramsMap.put("type",isReg);
        // Unlike registration, this post passes no header map, so it goes out through the overload
        // without headers.
        HttpHelper.getInstance().post(registerUrl, paramsMap,iHttpCallBack);
    }
}
