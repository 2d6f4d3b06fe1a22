/*
 * Fetches user center data: requestGetSignInfo builds the center request, and getUserCenter sends
 * it with NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.UserCenterModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class UserCenterModelImpl implements UserCenterModel {
    @Override
    public void getUserCenter(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestGetSignInfo() {
        RequestParams params = new RequestParams("https://app.shop.example/user/center");
        // The token header is added with no emptiness check, unlike the message-list and vip
        // builders.
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }


}
