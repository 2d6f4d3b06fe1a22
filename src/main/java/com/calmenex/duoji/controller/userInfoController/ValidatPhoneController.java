/*
 * Checks a phone number with the server. validataPhone posts a Runnable on a Handler, and the
 * Runnable builds a request from the number with ValidatePhoneModelImpl.validatePhone and sends it
 * through the model. The view then gets either the reply parsed into a fastjson JSONObject or the
 * exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.ValidatePhoneModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.ValidatePhoneModelImpl;
import com.calmenex.duoji.uiView.userInfoView.ValidataPhoneView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ValidatPhoneController {


    private ValidataPhoneView view;
    private ValidatePhoneModel model;
    private Handler handler;

    public ValidatPhoneController(ValidataPhoneView view){
        this.view = view;
        model = new ValidatePhoneModelImpl();
        handler = new Handler();
    }

    /**
     * Marked final so the posted Runnable can capture it; the request runs after this method
     * returns, on the Looper of the thread that created the controller.
     */
    public void validataPhone(final String phone){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.validatePhone(ValidatePhoneModelImpl.validatePhone(phone), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.validataPhoneOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.validataPhoneOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
