/*
 * Fetches one page of DuoBeans data for a DuoBeansView. getDuoBeans posts a Runnable to a Handler
 * created on the constructing thread, and that Runnable builds the request with
 * DuoBeansModelImpl.requestDuobean(page). It then calls the model with a callback that parses the
 * reply into a JSONObject on success or forwards the exception message on failure.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.DuoBeansModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.DuoBeansModelImpl;
import com.calmenex.duoji.uiView.userInfoView.DuoBeansView;
import com.calmenex.duoji.utils.CommonStringCallBack;

/**
 * 多豆的Controller
 */

public class DuoBeansController {
    private DuoBeansView view;
    private Handler handler;
    private DuoBeansModel model;

    public DuoBeansController(DuoBeansView view) {
        this.view = view;
        handler = new Handler();
        model = new DuoBeansModelImpl();
    }
    /**
     * 获取多豆接口
     */
    public void getDuoBeans(final int page){
        // The page value is passed on unchanged, and this method returns before any request is
        // sent.
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getDouBeans(DuoBeansModelImpl.requestDuobean(page), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getDuoBeanOnSueecss(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getDuoBeansOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
