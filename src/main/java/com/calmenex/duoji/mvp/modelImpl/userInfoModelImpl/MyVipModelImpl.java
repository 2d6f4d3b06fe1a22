/*
 * Fetches the user's VIP information with a GET that has no parameters, sends the inherited
 * getHeadToken() headers and reports through the callback.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.MyVipModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MyVipModelImpl extends ModelParams implements MyVipModel {
    @Override
    public void getMyVip(IHttpCallBack iHttpCallBack) {
        String url = "https://shop-server.example/user/vip";
        HttpHelper.getInstance().get(url, null, getHeadToken(),iHttpCallBack);
    }
}
