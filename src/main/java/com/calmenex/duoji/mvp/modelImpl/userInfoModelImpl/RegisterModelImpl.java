/*
 * Submits a registration as a POST of username, code, password and a type flag, using the
 * inherited token-and-device headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.RegisterModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class RegisterModelImpl extends ModelParams implements RegisterModel {
    @Override
    public void submitRegister(String phone, String code, String password, int isReg, IHttpCallBack iHttpCallBack) {
        String registerUrl = "https://shop-server.example/user/reg";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        // The phone goes under username and isReg under type, the same keys ResetPasswordModelImpl
        // sends; the two calls differ only in URL and headers.
        paramsMap.put("username",phone);
        paramsMap.put("code",code);
        paramsMap.put("password",password);
        paramsMap.put("type",isReg);
        HttpHelper.getInstance().post(registerUrl, paramsMap,getHeadTokenAndDevice(),iHttpCallBack);
    }
}
