/*
 * Asks the server whether an update exists for a device type and current version. The request is
 * posted through a Handler on the constructing thread's looper, and UpdataView receives either the
 * parsed JSONObject or the exception message.
 */
package com.calmenex.duoji.controller.mainController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.mainModel.UpdataModel;
import com.calmenex.duoji.modelImpl.mainModelImpl.UpdataModelImpl;
import com.calmenex.duoji.uiView.mainView.UpdataView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class UpdataController {
    private UpdataView view;
    private Handler handler;
    private UpdataModel model;
    public UpdataController(UpdataView view) {
        this.view = view;
        handler = new Handler();
        model = new UpdataModelImpl();
    }
    /**
     * Both arguments go unchanged into UpdataModelImpl.requestUpdata. A malformed response makes
     * JSON.parseObject throw inside onSuccess, so getUpdataOnFail is not called in that case.
     */
    public void updata(final String deviceType,final String currentVersion){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.updata(UpdataModelImpl.requestUpdata(deviceType, currentVersion), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getUpdataOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getUpdataOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
