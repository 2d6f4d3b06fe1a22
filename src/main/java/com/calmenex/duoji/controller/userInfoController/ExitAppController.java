/*
 * Sends an exit request carrying a refresh token and reports the reply to an EixtAppView. exitApp
 * posts a Runnable to a Handler bound to the constructing thread's Looper, and that Runnable
 * builds the request with ExitAppModelImpl.exitAppRequest. It calls the model with a callback that
 * passes the whole parsed JSONObject on success or the exception message on failure.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.ExitAppModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.ExitAppModelImpl;
import com.calmenex.duoji.uiView.userInfoView.EixtAppView;
import com.calmenex.duoji.utils.CommonStringCallBack;

/**
 * 关闭app的控制类
 */

public class ExitAppController {

    private EixtAppView eixtAppView;

    private ExitAppModel appModel;

    private Handler handler;

    public ExitAppController(EixtAppView exitAppView) {
        this.eixtAppView = exitAppView;
        appModel = new ExitAppModelImpl();
        handler = new Handler();
    }

    /**
     * The token is captured by the Runnable and used only when it runs, so this method returns
     * before anything is sent.
     */
    public void exitApp(final String refreshToken){
        handler.post(new Runnable() {
            @Override
            public void run() {
                appModel.exitApp(ExitAppModelImpl.exitAppRequest(refreshToken), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        eixtAppView.setExitAppOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        eixtAppView.setExitAppOnFail(ex.getMessage());
                    }
                });
            }
        });
}
}
