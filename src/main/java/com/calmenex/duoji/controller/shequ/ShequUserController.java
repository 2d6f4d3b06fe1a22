/*
 * Loads a page of users for a community and returns the parsed JSON reply, or the error message,
 * to the view. Requests are posted to a Handler bound to the Looper of the thread that constructed
 * the controller. The request starts only once that thread's message loop runs the posted task.
 */
package com.calmenex.duoji.controller.shequ;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.shequModel.ShequUserModel;
import com.calmenex.duoji.modelImpl.shequModleImpl.ShequUserModleImpl;
import com.calmenex.duoji.uiView.shequView.ShequUserView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ShequUserController {
    private ShequUserView view;
    private Handler handler;
    private ShequUserModel model;

    public ShequUserController(ShequUserView view) {
        this.view = view;
        handler = new Handler();
        model = new ShequUserModleImpl();
    }

    public void getUserList(final int communityId, final int page) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The community id and the page number both go into one request built by the
                // static loginRequest helper.
                model.getUser(ShequUserModleImpl.loginRequest(communityId, page), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getUserOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getUserOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

}
