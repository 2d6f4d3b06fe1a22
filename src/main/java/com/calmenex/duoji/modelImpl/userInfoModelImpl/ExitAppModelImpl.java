/*
 * Logs the user out with a GET to the logout endpoint. exitAppRequest takes the token as an
 * argument instead of reading Constants, so the caller decides which token is sent.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.model.userInfoModel.ExitAppModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ExitAppModelImpl implements ExitAppModel{
    @Override
    public void exitApp(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }
    public static RequestParams exitAppRequest(String token) {
        RequestParams params = new RequestParams(
                "https://api.shop.example/user/logout");
        params.addHeader("token", token);
        return params;
    }
}
