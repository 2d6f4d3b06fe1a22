/*
 * Requests user-center data through UserCenterModelImpl, posting the call on a Handler and
 * reporting to UserCenterView. A successful reply is parsed by fastjson into a JSONObject, and a
 * failure is reduced to the exception's message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.UserCenterModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.UserCenterModelImpl;
import com.calmenex.duoji.uiView.userInfoView.UserCenterView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class UserCenterController {


    private UserCenterView view;
    private UserCenterModel model;
    private Handler handler;

    public UserCenterController(UserCenterView view){
        this.view = view;
        model = new UserCenterModelImpl();
        // Bound to the constructing thread's Looper, so the request from getUserCenter is sent on
        // a later pass of that thread's message queue, not inside the call.
        handler = new Handler();
    }


    public void getUserCenter(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The request object comes from requestGetSignInfo and is built again on each
                // call.
                model.getUserCenter(UserCenterModelImpl.requestGetSignInfo(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getUserCenterOnSueecss(JSON.parseObject(result));
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getUserCenterOnFail(ex.getMessage());
                    }
                });

            }
        });
    }


}
