/*
 * Reads and updates the user's profile and checks a password, all through one PersonInfoModel.
 * Each of the three methods sends its request with a callback. If a view is still attached, that
 * callback parses the reply into a JSONObject and passes it to the matching view method, or passes
 * the error text to the fail method. Parsing happens inside the attachment check, so no parsing is
 * done for a detached view.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.PersonInfoModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.PersonInfoModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class PersonInfoController extends BasePresenter<PersonInfoView> {

    private PersonInfoModel personInfoModel = new PersonInfoModelImpl();

    public void getPersonInfo(){
        personInfoModel.getPersonInfo(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    JSONObject object = JSON.parseObject(result);
                    getView().getPerfonInfoOnSuccess(object);
                }
            }

            @Override
            public void onErrorBack(String error) {
                if(isViewAttached()){
                    getView().getPerfonInfoOnFail(error);
                }
            }
        });
    }

    /**
     * keyName is an int, not a string, and goes to the model together with value as given. The
     * reply is handled the same way as in getPersonInfo.
     */
    public void setPersonInfo(int keyName, String value){
        personInfoModel.setPersonInfo(keyName, value, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    JSONObject object = JSON.parseObject(result);
                    getView().setPerfonInfoOnSuccess(object);
                }
            }

            @Override
            public void onErrorBack(String error) {
                if(isViewAttached()){
                    getView().setPerfonInfoOnFail(error);
                }
            }
        });
    }

    /**
     * The password string is handed to the model unchanged; the controller neither checks it nor
     * keeps it.
     */
    public void validatePass(String password){
        personInfoModel.validatePass(password, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    JSONObject object = JSON.parseObject(result);
                    getView().validatePassOnSuccess(object);
                }
            }

            @Override
            public void onErrorBack(String error) {
                if(isViewAttached()){
                    getView().validatePassOnFail(error);
                }
            }
        });
    }
}
