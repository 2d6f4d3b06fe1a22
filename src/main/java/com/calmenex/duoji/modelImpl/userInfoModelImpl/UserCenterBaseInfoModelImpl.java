/*
 * Fetches the user center's base info: requestGetUserCenterBaseInfo builds params with the stored
 * token, and getUserCenterBaseInfo sends them with NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.UserCenterBaseInfoModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 个人中心的Model层的实现类
 *
 */

public class UserCenterBaseInfoModelImpl implements UserCenterBaseInfoModel {
    @Override
    public void getUserCenterBaseInfo(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestGetUserCenterBaseInfo() {
        // Targets the same info path as PersonInfoModelImpl.requestGetPersonInfo, but the token
        // always comes from Constants.TOKEN_VALUE.
        RequestParams params = new RequestParams("https://app.shop.example/user/info");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }


}
