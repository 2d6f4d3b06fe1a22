/*
 * Logs the user out with a GET to the logout endpoint that carries the getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.ExitAppModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 登出
 */

public class ExitAppModelImpl extends ModelParams implements ExitAppModel {
    @Override
    public void exitApp(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.shop.example/user/logout",null,getHeadToken(),iHttpCallBack);
    }
}
