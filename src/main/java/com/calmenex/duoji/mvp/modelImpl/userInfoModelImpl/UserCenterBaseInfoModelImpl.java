/*
 * Fetches the basic user info with a GET and the getHeadToken() headers, using the same /user/info
 * URL as PersonInfoModelImpl.getPersonInfo but through its own model interface.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.UserCenterBaseInfoModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class UserCenterBaseInfoModelImpl extends ModelParams implements UserCenterBaseInfoModel {

    @Override
    public void getUserCenterBaseInfo(IHttpCallBack iHttpCallBack) {
        String userCenterBaseInfoUrl = "https://shop-server.example/user/info";
        HttpHelper.getInstance().get(userCenterBaseInfoUrl, null, getHeadToken(),iHttpCallBack);
    }

}
