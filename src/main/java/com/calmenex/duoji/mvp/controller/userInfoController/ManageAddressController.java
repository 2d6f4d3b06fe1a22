/*
 * Turns address requests from the screen into model calls and hands the replies back to the view
 * given at construction. Each method passes an IHttpCallBack: its success branch parses the reply
 * text with fastjson, and its error branch passes the error text on unchanged.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.ManageAddressModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ManageAddressModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ManageAddressController {
    private ManageAddressView manageAddressView;
    /**
     * The model is created here, so every controller instance talks to its own
     * ManageAddressModelImpl.
     */
    private ManageAddressModel manageAddressModel = new ManageAddressModelImpl();

    public ManageAddressController(ManageAddressView manageAddressView) {
        this.manageAddressView = manageAddressView;
    }

    public void getAddress(int addressId){
        manageAddressModel.getAddress(new IHttpCallBack(){
            @Override
            public void successBack(String result) {
                manageAddressView.getAddressOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                manageAddressView.getAddressOnFail(error);
            }
        });
    }

    public void deleteAddress(int addressId){
        manageAddressModel.deleteAddress(addressId, new IHttpCallBack(){
            @Override
            public void successBack(String result) {
                JSONObject object = JSON.parseObject(result);
                // Only the "result" field of the parsed reply reaches the view, as a string, and
                // fastjson's getString gives null when that key is absent.
                manageAddressView.deleteAddressOnSuccess(object.getString("result"));
            }

            @Override
            public void onErrorBack(String error) {
                manageAddressView.getAddressOnFail(error);
            }
        });
    }
}
