/*
 * Changes the account's phone number: requestSetPhone builds a JSON body holding the new phone and
 * its code plus the token, and setphone posts it.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.ChangePhoneModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ChangePhoneModelImpl implements ChangePhoneModel {
    @Override
    public void setphone(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams requestSetPhone(String phone, String code) {
        RequestParams params = new RequestParams("https://api.shop.example/user/exchangePhone");
        JSONObject js = new JSONObject();
        js.put("phone",phone);
        js.put("code",code);
        // The token is read from Constants when the request is built. A request built before login
        // or a token change keeps the value it was built with.
        params.setBodyContent(JSON.toJSONString(js));
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
