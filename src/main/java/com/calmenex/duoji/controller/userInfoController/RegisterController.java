/*
 * Submits phone registrations and binds third-party logins to an account, reporting both to one
 * RegisterView. Each method posts a Runnable onto the Handler bound to the constructing thread.
 * submitRegister sends its request through the RegisterModel, and accountBind sends its request
 * through the AccountBindModel. Both deliver a parsed JSONObject to registerOnSuccess, or the
 * exception message to registerOnFail. The public string constants are result codes offered to
 * callers; this class never reads them.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.AccountBindModel;
import com.calmenex.duoji.model.userInfoModel.RegisterModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.AccountBindModelImpl;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.RegisterModelImpl;
import com.calmenex.duoji.uiView.userInfoView.RegisterView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.SerializableHashMap;

public class RegisterController {
    private Handler handler;
    private RegisterModel registerModel;
    private RegisterView registerView;
    //注册成功
    public static final String register_code_success = "SUCCESS";
    //手机号存在
    public static final String register_code_save_phone_exist = "PHONE_EXIST";
    //短信校验失败
    public static final String sms_vail_fail = "SMS_VALI_FAIL";
    //注册保存失败
    public static final String register_code_save_register_fail = "SAVE_REGISTER_FAIL";
    //第三方登录设备绑定第三方
    private AccountBindModel model;

    /**
     * Both models are built here up front, so accountBind can be called without submitRegister
     * having run first.
     */
    public RegisterController(RegisterView registerView) {
        this.registerModel = new RegisterModelImpl();
        this.registerView = registerView;
        handler = new Handler();
        model = new AccountBindModelImpl();
    }

    public void submitRegister(final String phone,
                               final String valiCode,
                               final String password,
                               final String deviceId,
                               final String deviceName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // All five values go unchanged to RegisterModelImpl.registerRequest, so deviceId
                // and deviceName travel in the same request as the phone, code and password.
                registerModel.submitRegister(RegisterModelImpl.registerRequest(phone, valiCode, password, deviceId, deviceName), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        registerView.registerOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        registerView.registerOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * 第三方登录账号绑定手机号或已有账号关联
     *
     * @param accessToken 第三方access_token
     * @param openId
     * @param unionId
     * @param username
     * @param password
     * @param code        手机验证码
     */
    public void accountBind(final String type,
                            final String accessToken,
                            final String openId,
                            final String unionId,
                            final SerializableHashMap info,
                            final String username,
                            final String password,
                            final String code) {
        // type and the SerializableHashMap info are not described in the Javadoc above. Both go,
        // with the other six arguments in the same order, to
        // AccountBindModelImpl.fastCreateRequest.
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.bindAccount(AccountBindModelImpl.fastCreateRequest(type, accessToken, openId, unionId, info, username, password, code), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // This shares registerOnSuccess with submitRegister, so the view cannot
                        // tell from the callback alone which call produced the reply and must
                        // track that itself.
                        registerView.registerOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Failures likewise reuse registerOnFail, with a message that may be null.
                        registerView.registerOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

}
