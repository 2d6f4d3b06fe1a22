/*
 * Submits a new phone number with its code: submitLogin posts a task to a Handler bound to the
 * constructing thread, the task has the model run the request from
 * ChangePhoneModelImpl.requestSetPhone, and the callback passes the parsed JSON object to
 * changePhoneSuccess or the exception message to changePhoneOnFail.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.ChangePhoneModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.ChangePhoneModelImpl;
import com.calmenex.duoji.uiView.userInfoView.ChangePhoneView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ChangePhoneContorller {

    private ChangePhoneModel changePhoneModel;
    private ChangePhoneView changePhoneView;
    private Handler handler;

    public ChangePhoneContorller(ChangePhoneView changePhoneView) {
        changePhoneModel = new ChangePhoneModelImpl();
        handler = new Handler();
        this.changePhoneView = changePhoneView;
    }

    /**
     * Issues only the set-phone request; phone and code go to the builder unchecked, so empty or
     * null values are passed along as given.
     */
    public void submitLogin(final String phone, final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                changePhoneModel.setphone(ChangePhoneModelImpl.requestSetPhone(phone, code), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        changePhoneView.changePhoneSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // ex.getMessage() can be null, and the view then receives null as the
                        // message.
                        changePhoneView.changePhoneOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
