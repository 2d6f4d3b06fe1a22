/*
 * Sends value-added invoice details and loads invoice data for one view. Both methods take the
 * same path: a task posted to a Handler created on the constructing thread builds parameters with
 * a static AddValueInvoiceModelImpl builder, the model runs them with a callback, and the callback
 * parses the result as a JSON object for the view or passes the exception message on failure.
 * Nothing in the controller ties one call to the other.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.AddValueInvoiceModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.AddValueInvoiceModelImpl;
import com.calmenex.duoji.uiView.userInfoView.AddValueInvoiceView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class AddValueInvoiceController {

    private AddValueInvoiceView view;
    private Handler handler;
    private AddValueInvoiceModel model;

    public AddValueInvoiceController(AddValueInvoiceView view) {
        this.view = view;
        handler = new Handler();
        model = new AddValueInvoiceModelImpl();
    }

    /**
     * The seven strings go to the request builder in declaration order and unchecked, so a null or
     * empty field reaches it as is.
     */
    public void addValueInvoice(final String unitName, final String code, final String registerAddress,
                                final String registerPhone, final String openBank, final String bankAccount,
                                final String entrustPicture) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.addValueParams(AddValueInvoiceModelImpl.addValueInvoiceRequest(unitName, code,
                        registerAddress, registerPhone, openBank, bankAccount, entrustPicture),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.addValueInvoiceOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.addValueInvoiceOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

    //发票数据
    public void getData() {
        // The request comes from AddValueInvoiceModelImpl.getData() with no caller input, so every
        // call builds its parameters the same way.
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getData(AddValueInvoiceModelImpl.getData(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getDataOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getDataOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
