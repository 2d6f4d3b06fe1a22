/*
 * Loads a customer's saved addresses and deletes an address by id for a ManageAddressView. Both
 * methods post a Runnable to one Handler created on the constructing thread's Looper and use one
 * ManageAddressModelImpl. Each request is built with a static helper. Listing passes the whole
 * parsed reply to the view, while deletion passes only its "result" string.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.ManageAddressModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.ManageAddressModelImpl;
import com.calmenex.duoji.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ManageAddressController {
    private ManageAddressModel manageAddressModel;
    private ManageAddressView manageAddressView;
    private Handler handler;

    public ManageAddressController(ManageAddressView manageAddressView) {
        this.manageAddressModel = new ManageAddressModelImpl();
        this.manageAddressView = manageAddressView;
        handler = new Handler();
    }

    public void getAddress(final int customerId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // customerId is passed unchanged to ManageAddressModelImpl.requestGetAddress when
                // the Runnable runs, and the method itself returns before the request is sent.
                manageAddressModel.getAddress(ManageAddressModelImpl.requestGetAddress(customerId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        manageAddressView.getAddressOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        manageAddressView.getAddressOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    public void deleteAddress(final int addressId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Deletion takes only the address id, and no customer id is sent with it.
                manageAddressModel.deleteAddress(ManageAddressModelImpl.requestDeleteAddress(addressId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        // JSONObject.getString returns null when the reply has no "result" key,
                        // and it converts a non-string value to its text form.
                        manageAddressView.deleteAddressOnSuccess(jsonObject.getString("result"));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        manageAddressView.getAddressOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
