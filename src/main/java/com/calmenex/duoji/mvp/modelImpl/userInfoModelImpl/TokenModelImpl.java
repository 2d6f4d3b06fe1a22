/*
 * Posts a refresh token to the /user/refreshToken endpoint and reports the response through the
 * callback.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.TokenModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class TokenModelImpl extends ModelParams implements TokenModel {
    @Override
    public void getToken(String accessToken, IHttpCallBack iHttpCallBack) {
        String tokenUrl = "https://shop-server.example/user/refreshToken";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();

        // The argument named accessToken is sent under the key refreshToken.
        paramsMap.put("refreshToken",accessToken);
        // Headers come from getHeadType(), not from the getHeadToken variants that the other user
        // calls use.
        HttpHelper.getInstance().post(tokenUrl, paramsMap, getHeadType(),iHttpCallBack);
    }
}
