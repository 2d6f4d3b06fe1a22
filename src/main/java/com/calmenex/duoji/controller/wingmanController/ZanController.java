/*
 * Sends a zan request for a comment id. zan posts a Runnable on a Handler that builds the request
 * with ZanModelImpl.requestZan and passes the model's reply to ZanView. The view gets the reply
 * parsed into a fastjson JSONObject on success, or the exception message on failure.
 */
package com.calmenex.duoji.controller.wingmanController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.wingmanModel.ZanModel;
import com.calmenex.duoji.modelImpl.wingmanModelImpl.ZanModelImpl;
import com.calmenex.duoji.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ZanController {


    private ZanModel model;
    private Handler handler;
    private ZanView view;

    public ZanController(ZanView view){
        this.view = view;
        // Created on the constructing thread, so that thread must have a Looper, and requests
        // issued by zan start on a later turn of its message queue.
        handler = new Handler();
        model = new ZanModelImpl();
    }

    public void zan(final int commentId){
        handler.post(new Runnable() {
            @Override
            public void run() {

                model.doZan(ZanModelImpl.requestZan(commentId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.zanSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.zanOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

}
