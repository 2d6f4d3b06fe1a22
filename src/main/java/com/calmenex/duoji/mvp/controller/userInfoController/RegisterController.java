/*
 * Handles account registration, binding of another account, and loading of user info, each through
 * its own model. Every success reply reaches the view as the raw string, unparsed. Registration
 * and binding report failures through their fail methods, and only while a view is attached. The
 * three models are created with the controller and live as long as it does.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.AccountBindModel;
import com.calmenex.duoji.mvp.model.userInfoModel.PersonInfoModel;
import com.calmenex.duoji.mvp.model.userInfoModel.RegisterModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.AccountBindModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.PersonInfoModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.RegisterModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.RegisterView;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class RegisterController extends BasePresenter<RegisterView>{
    private RegisterModel registerModel = new RegisterModelImpl();
    private AccountBindModel accountBindModel = new AccountBindModelImpl();
    /**
     * This is the same PersonInfoModel type that PersonInfoController uses, but here its reply is
     * passed on as a string rather than a JSONObject.
     */
    private PersonInfoModel personInfoModel = new PersonInfoModelImpl();

    public void submitRegister(String phone, String code, String password, int isReg){
        // phone, code, password and isReg go to the model unchanged. The order is code before
        // password, as in ResetPasswordController.resetPassword.
        registerModel.submitRegister(phone, code, password, isReg, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // Because of the attachment check, a reply that comes back after the view is gone
                // is ignored rather than delivered.
                if(isViewAttached()){
                    getView().registerOnSuccess(result);
                }
            }

            @Override
            public void onErrorBack(String error) {
                if(isViewAttached()){
                    getView().registerOnFail(error);
                }
            }
        });
    }

    /**
     * Takes eight values and puts one fixed value in front of them, so the model receives nine
     * account arguments plus the callback. The parameter order here matches the model call one for
     * one.
     */
    public void accountBind(String bindType, String accessTocken, String openId, String unionId,
                            SerializableHashMap info, String username, String password, String code){
        // The first argument is fixed at 1 for every bind made here. All other account data,
        // including the info map, is passed through as received.
        accountBindModel.bindAccount(1, bindType, accessTocken, openId, unionId, info, username,
                password, code, new IHttpCallBack() {
                    @Override
                    public void successBack(String result) {
                        if(isViewAttached()){
                            getView().accountBindSucess(result);
                        }
                    }

                    @Override
                    public void onErrorBack(String error) {
                        if(isViewAttached()){
                            getView().accountBindFail(error);
                        }
                    }
                });
    }

    /**
     * Makes the same request as PersonInfoController.getPersonInfo, but the reply string goes to
     * getUserInfoSucess unparsed.
     */
    public void getUserInfo(){
        personInfoModel.getPersonInfo(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().getUserInfoSucess(result);
                }
            }

            @Override
            public void onErrorBack(String error) {

            }
        });
    }
}
