package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//获取token
public interface TokenModel {
    /**
     * type is passed as a String, not an int code.
     */
    void getToken(String type,IHttpCallBack callBack);
}
