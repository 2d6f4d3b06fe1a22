/*
 * Asks the model to validate a phone number and reports the outcome to a view. The reply string is
 * parsed with fastjson into a JSONObject for the success method, and an error string goes
 * unchanged to the failure method.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.ValidatePhoneModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ValidatePhoneModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.ValidataPhoneView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ValidatPhoneController {
    private ValidataPhoneView view;
    private ValidatePhoneModel model;

    public ValidatPhoneController(ValidataPhoneView view){
        this.view=view;
        model=new ValidatePhoneModelImpl();
    }

    /**
     * Nothing here stops a second call while the first is pending, so the view may receive one
     * report per call.
     */
    public void validataPhone(String phone){
        model.validatePhone(phone, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject resultJO = JSON.parseObject(result);
                view.validataPhoneOnSuccess(resultJO);
            }

            @Override
            public void onErrorBack(String error) {
                view.validataPhoneOnFail(error);
            }
        });
    }
}
