/*
 * Checks a phone number: the static validatePhone builds a JSON body with the number under
 * username, and the instance validatePhone sends it with NetUtil.post.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.ValidatePhoneModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 验证手机号是否注册Model层的实现类
 *
 */

public class ValidatePhoneModelImpl implements ValidatePhoneModel {
    @Override
    public void validatePhone(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams validatePhone(String userPhoneNum) {
        RequestParams params = new RequestParams("https://app.shop.example/user/reg/validatePhone");
        JSONObject data = new JSONObject();
        data.put("username", userPhoneNum);
        // Calling toJSONString on the object gives the same text as the JSON.toJSONString used
        // elsewhere, e.g. {"username":"123"}. No headers are set.
        params.setBodyContent(data.toJSONString());
        return params;
    }
}
