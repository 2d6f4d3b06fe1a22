/*
 * Reads and updates the user's profile and checks a password, each through its own pair of
 * PersonInfoView callbacks. All three methods follow one pattern. Each posts a Runnable on the
 * Handler bound to the constructing thread, builds the request with a static PersonInfoModelImpl
 * factory and calls the matching model method. The reply then goes to the success hook parsed as a
 * JSONObject, or the exception message goes to the failure hook. The class keeps no per-request
 * state beyond the shared handler, model and view.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.PersonInfoModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.PersonInfoModelImpl;
import com.calmenex.duoji.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class PersonInfoController {
    private Handler handler;
    private PersonInfoModel personInfoModel;
    private PersonInfoView personInfoView;

    public PersonInfoController(PersonInfoView personInfoView) {
        handler = new Handler();
        this.personInfoView = personInfoView;
        this.personInfoModel = new PersonInfoModelImpl();
    }

    /**
     * The token is passed straight into the request factory; this class does not check it for null
     * or empty.
     */
    public void getPersonInfo(final String token) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                personInfoModel.getPersonInfo(PersonInfoModelImpl.requestGetPersonInfo(token), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        personInfoView.getPerfonInfoOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // ex.getMessage() can be null, and it is passed on as is.
                        personInfoView.getPerfonInfoOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * type and value go unchanged to requestSetPersonInfo. The reply is reported through
     * setPerfonInfoOnSuccess and setPerfonInfoOnFail, which are kept apart from the read hooks.
     */
    public void setPersonInfo(final int type, final String value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                personInfoModel.setPersonInfo(PersonInfoModelImpl.requestSetPersonInfo(type, value), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        personInfoView.setPerfonInfoOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        personInfoView.setPerfonInfoOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * 校验密码
     *
     * @param password
     */
    public void validatePass(final String password) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // onSuccess forwards every parsed reply, so the view must read whether the
                // password matched from the JSONObject itself.
                personInfoModel.validatePass(PersonInfoModelImpl.requestValidatePass(password), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        personInfoView.validatePassOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        personInfoView.validatePassOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
