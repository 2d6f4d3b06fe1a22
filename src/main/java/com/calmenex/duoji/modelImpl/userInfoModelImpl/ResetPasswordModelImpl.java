/*
 * Builds and sends the password reset request: resetPasswordRequest fills a JSON body and
 * resetPassword forwards the params to NetUtil.post.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.ResetPasswordModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 重置密码Model层的实现类
 *
 */

public class ResetPasswordModelImpl implements ResetPasswordModel {
    @Override
    public void resetPassword(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams resetPasswordRequest(String userPhone, String code, String password, int type) {
        RequestParams params = new RequestParams("https://app.shop.example/user/setPass");
        // The body carries username, code, password and the numeric type. Unlike most builders
        // here, no Content-Type, token or device headers are added.
        JSONObject data = new JSONObject();
        data.put("username", userPhone);
        data.put("code", code);
        data.put("password", password);
        data.put("type", type);
        params.setBodyContent(JSON.toJSONString(data));
        return params;
    }
}
