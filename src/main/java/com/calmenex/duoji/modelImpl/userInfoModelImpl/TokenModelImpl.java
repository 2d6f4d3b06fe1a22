/*
 * Sends a token refresh request: refreshToken wraps the given refresh token in a JSON body, and
 * getToken forwards the params to NetUtil.post.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.TokenModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 刷新Token的Model的实现类
 *
 */

public class TokenModelImpl implements TokenModel {


    @Override
    public void getToken(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    /**
     * 封装刷新Token请求的RequestParams参数
     * @param refreshToken
     * @return
     */
    public static RequestParams refreshToken(String refreshToken) {
        RequestParams params = new RequestParams("https://app.shop.example/user/refreshToken");
        JSONObject data = new JSONObject();
        // Only the refresh token travels, and it goes in the body. Nothing is read from Constants,
        // so this request can be built while TOKEN_VALUE is empty.
        data.put("refreshToken", refreshToken);
        params.setBodyContent(JSON.toJSONString(data));
        params.addHeader("Content-Type", "application/json");
        return params;
    }
}
