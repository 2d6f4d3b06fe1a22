/*
 * Fetches the user-center base info and hands the outcome to the view. The request object built by
 * UserCenterBaseInfoModelImpl is sent through the model from a Runnable posted on a Handler. On
 * success the reply is parsed by fastjson into a JSONObject for the success method; on failure the
 * exception's message goes to the fail method.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.UserCenterBaseInfoModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.UserCenterBaseInfoModelImpl;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class UserCenterBaseInfoController {

    private UserCenterBaseInfoModel userCenterBaseInfoModel = new UserCenterBaseInfoModelImpl();
    private UserCenterBaseInfoView userCenterBaseInfoView;
    /**
     * Made in the constructor with no Looper argument, so it is bound to the Looper of the thread
     * that creates the controller, and that thread must have one.
     */
    private Handler handler;

    public UserCenterBaseInfoController(UserCenterBaseInfoView userCenterBaseInfoView) {
        this.userCenterBaseInfoView = userCenterBaseInfoView;
        handler = new Handler();
    }

    public void getUserCenterBaseInfo() {
        // Posting defers the request to a later turn of that thread's message queue, so it is not
        // sent during getUserCenterBaseInfo itself.
        handler.post(new Runnable() {
            @Override
            public void run() {
                userCenterBaseInfoModel.getUserCenterBaseInfo(UserCenterBaseInfoModelImpl.requestGetUserCenterBaseInfo(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        userCenterBaseInfoView.getUserCenterBaseInfoOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        userCenterBaseInfoView.getUserCenterBaseInfoOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
