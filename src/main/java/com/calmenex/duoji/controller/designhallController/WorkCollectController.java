/*
 * Collects or un-collects a work by id and routes each outcome to its own pair of view callbacks.
 * Both methods post a Runnable to the handler, so the model call happens on the Looper thread that
 * built the controller. The response text is parsed into a JSON object for the success callback,
 * and an error is reduced to its message for the failure callback. No flag records a pending
 * request, so repeated calls send repeated requests.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.WorkCollectModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.WorkCollectModelImpl;
import com.calmenex.duoji.uiView.designhallView.WorkCollectView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class WorkCollectController {

    private WorkCollectView view;

    private WorkCollectModel model;

    private Handler handler;

    public WorkCollectController(WorkCollectView view){
        this.view = view;
        model = new WorkCollectModelImpl();
        handler = new Handler();
    }

    /**
     * id is final so the anonymous Runnable can capture it.
     */
    public void workCollect(final int id){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.workCollect(WorkCollectModelImpl.requestWorkCollect(id), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.workCollectOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.workCollectOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as workCollect, but it uses the cancel request and the cancel view callbacks.
     */
    public void workCollectCancel(final int id){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.workCancelCollect(WorkCollectModelImpl.requestWorkCancelCollect(id), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.workCollectCancelOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                // getMessage() may return null, which the view then receives.
                                view.workCollectCancelOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }
}
