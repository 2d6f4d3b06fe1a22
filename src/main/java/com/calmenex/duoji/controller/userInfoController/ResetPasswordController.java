/*
 * Resets a password using a phone number and SMS code on behalf of a ResetPasswordView.
 * resetPassword posts onto the Handler bound to the constructing thread and builds the request
 * from ResetPasswordModelImpl.resetPasswordRequest. It passes the reply on as a JSONObject, or a
 * failure as its exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.ResetPasswordModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.ResetPasswordModelImpl;
import com.calmenex.duoji.uiView.userInfoView.ResetPasswordView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ResetPasswordController {
    private Handler handler;
    private ResetPasswordModel resetPasswordModel;
    private ResetPasswordView resetPasswordView;

    public ResetPasswordController(ResetPasswordView resetPasswordView) {
        this.resetPasswordModel = new ResetPasswordModelImpl();
        this.resetPasswordView = resetPasswordView;
        handler = new Handler();
    }

    /**
     * type is an int passed unchanged to the request factory, and this class gives it no meaning.
     * The arguments are final so the anonymous Runnable and callback can capture them.
     */
    public void resetPassword(final String phone, final String valiCode, final String password, final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                resetPasswordModel.resetPassword(ResetPasswordModelImpl.resetPasswordRequest(
                        phone, valiCode, password, type),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                JSONObject object = JSON.parseObject(result);
                                resetPasswordView.resetPasswordOnSuccess(object);
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                // A null exception message reaches the view as null.
                                resetPasswordView.resetPasswordOnFail(ex.getMessage());
                            }
                        });
            }
        });

    }

}
