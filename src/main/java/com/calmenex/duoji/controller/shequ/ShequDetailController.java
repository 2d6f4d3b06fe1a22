/*
 * Fetches the detail record for one community id and delivers it to the view as a parsed JSON
 * object, or the error message on failure. The constructor creates the model and a Handler tied to
 * that thread's Looper. getShequDetail only posts the request there and returns before the reply
 * arrives.
 */
package com.calmenex.duoji.controller.shequ;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.shequModel.ShequDetailModel;
import com.calmenex.duoji.modelImpl.shequModleImpl.ShequDetailModelImpl;
import com.calmenex.duoji.uiView.shequView.ShequDetailView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ShequDetailController {
    private ShequDetailView view;
    private ShequDetailModel model;
    private Handler handler;

    public ShequDetailController(ShequDetailView view) {
        this.view = view;
        model = new ShequDetailModelImpl();
        handler = new Handler();
    }

    /**
     * the method to get detail of shequ
     * @param communityId
     */
    public void getShequDetail(final int communityId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // loginRequest is the static builder used here to turn the community id into the
                // request passed to getDetail.
                model.getDetail(ShequDetailModelImpl.loginRequest(communityId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getDetailOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getDetailOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
