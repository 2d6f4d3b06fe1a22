/*
 * Fetches sign information and performs a sign action, reporting each to a SignView. Both methods
 * post onto the Handler bound to the constructing thread and build an argument-free request
 * through a static SignModelImpl factory. Each forwards the reply as a parsed JSONObject, or the
 * exception message, to its own success or failure hook.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.SignModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.SignModelImpl;
import com.calmenex.duoji.uiView.userInfoView.SignView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class SignController {
    private SignModel signModel;
    private SignView signView;
    private Handler handler;

    public SignController(SignView signView) {
        this.signModel = new SignModelImpl();
        this.signView = signView;
        handler = new Handler();
    }

    /**
     * Results go to getSignInfoOnSuccess and getSignInfoOnFail, kept apart from doSign's hooks so
     * the view can tell the two replies apart.
     */
    public void getSignInfo() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                signModel.getSignInfo(SignModelImpl.requestGetSignInfo(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        signView.getSignInfoOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        signView.getSignInfoOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Each call posts and sends a fresh request; this class does not track whether one is already
     * pending.
     */
    public void doSign() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                signModel.doSign(SignModelImpl.requestDoSign(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        signView.doSignOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // The failure text may be null, as getMessage() allows.
                        signView.doSignOnFail(ex.getMessage());
                    }
                });
            }
        });
    }


}
