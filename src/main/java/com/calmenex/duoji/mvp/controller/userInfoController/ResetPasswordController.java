/*
 * Sends a password reset request and gives the parsed reply or the error text to the
 * ResetPasswordView given at construction.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.ResetPasswordModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ResetPasswordModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.ResetPasswordView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ResetPasswordController {
    /**
     * Held for the controller's whole life and called straight from the callbacks, with no
     * attachment check.
     */
    private ResetPasswordView resetPasswordView;
    private ResetPasswordModel resetPasswordModel = new ResetPasswordModelImpl();

    public ResetPasswordController(ResetPasswordView resetPasswordView) {
        this.resetPasswordView = resetPasswordView;
    }

    public void resetPassword(String phone, String code, String password, int isReg){
        // The argument order is phone, code, password, isReg, as in
        // RegisterController.submitRegister.
        resetPasswordModel.resetPassword(phone, code, password, isReg, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // The reply is parsed by fastjson into a JSONObject and passed on whole, and the
                // view reads whatever fields it needs.
                JSONObject object = JSON.parseObject(result);
                resetPasswordView.resetPasswordOnSuccess(object);
            }

            @Override
            public void onErrorBack(String error) {
                resetPasswordView.resetPasswordOnFail(error);
            }
        });
    }
}
