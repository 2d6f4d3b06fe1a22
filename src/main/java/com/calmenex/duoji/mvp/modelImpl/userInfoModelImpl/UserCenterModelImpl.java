/*
 * Fetches the user center data with a GET and the inherited getHeadToken() headers, using the same
 * endpoint as PersonInfoModelImpl.getPersonCenter.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.UserCenterModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class UserCenterModelImpl extends ModelParams implements UserCenterModel {
    @Override
    public void getUserCenter(IHttpCallBack iHttpCallBack) {
        String url = "https://shop-server.example/user/center";
        HttpHelper.getInstance().get(url, null, getHeadToken(),iHttpCallBack);
    }
}
