/*
 * Asks for the number of saved favorites and hands the reply to a FavoitesNumView. getFavoitesNum
 * posts a Runnable to a Handler made in the constructor. The Runnable takes its request from the
 * argument-free FavoritesNumModelImpl.requestNum and calls the model's getNum with a callback.
 * That callback parses the reply into a JSONObject or forwards the exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.FavoritesNumModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.FavoritesNumModelImpl;
import com.calmenex.duoji.uiView.userInfoView.FavoitesNumView;
import com.calmenex.duoji.utils.CommonStringCallBack;

/**
 * 收藏夹
 * 获取收藏数接口
 */

public class FavoitesNumController {
    private FavoitesNumView view;

    private FavoritesNumModel model;

    private Handler handler;

    public FavoitesNumController(FavoitesNumView favoitesNumView) {
        this.view = favoitesNumView;
        model = new FavoritesNumModelImpl();
        // new Handler() needs a Looper on the constructing thread and otherwise throws, so this
        // controller must be created on a Looper thread.
        handler = new Handler();
    }

    public void getFavoitesNum(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getNum(FavoritesNumModelImpl.requestNum(), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getFavoitesNumOnSueecss(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getFavoitesNumOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
