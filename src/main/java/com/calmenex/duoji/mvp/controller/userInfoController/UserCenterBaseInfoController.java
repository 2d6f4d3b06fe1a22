/*
 * Fetches the user-center base info through a model and reports to a view held from construction.
 * The reply string is parsed with fastjson and passed to the success method, and an error string
 * goes unchanged to the failure method. No arguments are sent from here.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.UserCenterBaseInfoModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.UserCenterBaseInfoModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class UserCenterBaseInfoController {
    private UserCenterBaseInfoModel userCenterBaseInfoModel = new UserCenterBaseInfoModelImpl();
    private UserCenterBaseInfoView userCenterBaseInfoView;

    /**
     * The view is stored as given and called from both callbacks, so it must not be null when a
     * reply arrives.
     */
    public UserCenterBaseInfoController(UserCenterBaseInfoView userCenterBaseInfoView) {
        this.userCenterBaseInfoView = userCenterBaseInfoView;
    }

    public void getUserCenterBaseInfo() {
        userCenterBaseInfoModel.getUserCenterBaseInfo(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject baseIfoResult = JSON.parseObject(result);
                userCenterBaseInfoView.getUserCenterBaseInfoOnSuccess(baseIfoResult);
            }

            @Override
            public void onErrorBack(String error) {
                userCenterBaseInfoView.getUserCenterBaseInfoOnFail(error);
            }
        });
    }
}
