package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//获取token
public interface TokenModel {
    /**
     * accessToken is passed as a String.
     */
    void getToken(String accessToken,IHttpCallBack callBack);
}
