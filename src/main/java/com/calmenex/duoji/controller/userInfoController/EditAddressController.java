/*
 * Sends address changes for an EditAddressView. editAddress submits an EditAddressRequestEntity,
 * and setDeualtAddress sends a request built from an address id. Both post to the same Handler and
 * both go through the model's editAddress method, so only the request builder differs. The view
 * therefore learns of either result through the same editAddressOnSuccess and editAddressOnFail
 * callbacks. On success, only the reply's "result" string is passed on.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.model.userInfoModel.EditAddressModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.EditAddressModelImpl;
import com.calmenex.duoji.uiView.userInfoView.EditAddressView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class EditAddressController {

    private EditAddressModel editAddressModel;
    private EditAddressView editAddressView;
    private Handler handler;

    public EditAddressController(EditAddressView editAddressView) {
        this.editAddressModel = new EditAddressModelImpl();
        this.editAddressView = editAddressView;
        handler = new Handler();
    }

    public void editAddress(final EditAddressRequestEntity requestData) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The request body is built by the static EditAddressModelImpl.requestEditAddress
                // when the posted Runnable runs, not when editAddress is called. Any change made
                // to requestData in between is therefore sent.
                editAddressModel.editAddress(EditAddressModelImpl.requestEditAddress(requestData), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        editAddressView.editAddressOnSuccess(jsonObject.getString("result"));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        editAddressView.editAddressOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    public void setDeualtAddress(final int addressId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This reuses editAddress on the model, and only requestSetaddress distinguishes
                // this call, so the view cannot tell from the callback alone which operation
                // finished.
                editAddressModel.editAddress(EditAddressModelImpl.requestSetaddress(addressId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        editAddressView.editAddressOnSuccess(jsonObject.getString("result"));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        editAddressView.editAddressOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
