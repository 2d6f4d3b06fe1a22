/*
 * Sends a community id with the isZan flag through the model and reports the parsed JSON reply, or
 * the error message, to the view. Each call is posted to a Handler bound to the constructing
 * thread's Looper, so that thread must have one.
 */
package com.calmenex.duoji.controller.shequ;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.shequModel.ShequZanModel;
import com.calmenex.duoji.modelImpl.shequModleImpl.ShequZanModleImpl;
import com.calmenex.duoji.uiView.shequView.ShequZanView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ShequZanController {

    private ShequZanView view;
    private Handler handler;
    private ShequZanModel model;

    public ShequZanController(ShequZanView view) {
        this.view = view;
        handler = new Handler();
        model = new ShequZanModleImpl();
    }

    /**
     * Repeated calls each post a separate task, and the handler starts them in the order they were
     * posted; the order in which replies arrive is not controlled here.
     */
    public void setZan(final int communityId, final boolean isZan) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.setZan(ShequZanModleImpl.loginRequest(communityId, isZan), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.setZanOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.setZanOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
