/*
 * Reads sign info and performs a sign through one SignModel, reporting each parsed reply or error
 * to the SignView given at construction. The two requests are independent. Nothing here refreshes
 * the sign info after doSign, so a fresh value needs another getSignInfo call.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.SignModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.SignModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.SignView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SignController {
    private SignView signView;
    private SignModel signModel = new SignModelImpl();

    public SignController(SignView signView) {
        this.signView = signView;
    }

    public void getSignInfo(){
        signModel.getSignInfo(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject object = JSON.parseObject(result);
                signView.getSignInfoOnSuccess(object);
            }

            @Override
            public void onErrorBack(String error) {
                signView.getSignInfoOnFail(error);
            }
        });
    }

    /**
     * Takes no arguments; anything that identifies the user is left to the model.
     */
    public void doSign(){
        signModel.doSign(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject object = JSON.parseObject(result);
                signView.doSignOnSuccess(object);
            }

            @Override
            public void onErrorBack(String error) {
                signView.doSignOnFail(error);
            }
        });
    }
}
