/*
 * Fetches the main excellent section for a MainExcellentView. getMainExcellent posts a task to the
 * handler, and the task sends the request built by MainExcellentModelImpl.mainExcellentRequest
 * through the model. The callback maps the reply text onto MainExcellentEntity for the success
 * method, or passes the error message to the fail method.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.MainExcellentEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.MainExcellentModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.MainExcellentModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.MainExcellentView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class MainExcellentController {
    private MainExcellentModel mainExcellentModel;
    private Handler handler;
    private MainExcellentView mainExcellentView;

    public MainExcellentController(MainExcellentView mainExcellentView) {
        this.mainExcellentModel = new MainExcellentModelImpl();
        this.mainExcellentView = mainExcellentView;
        // Tied to the constructing thread's Looper, so the network call is started from that
        // thread on a later pass of its message loop rather than inside getMainExcellent.
        handler = new Handler();

    }

    public void getMainExcellent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mainExcellentModel.getMainExcellent(MainExcellentModelImpl.mainExcellentRequest(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        mainExcellentView.getMainExcellentOnSuccess(JSON.parseObject(result, MainExcellentEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        mainExcellentView.getMainExcellentOnFail(ex.getMessage());
                    }
                });
            }
        });
    }


}
