/*
 * Requests designers for the given type, limimt and pageNum values through the model and delivers
 * the outcome to the view. The call is posted to the handler, so it runs on the Looper thread that
 * created the controller. Success text is parsed into a JSON object for getCesignersOnSuccess, and
 * a failure passes the exception message to getCesignersOnFail.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.DesignersModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.DesignersModelImpl;
import com.calmenex.duoji.uiView.designhallView.DesignersView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class DesignersController {

    private DesignersView view;

    private Handler handler;

    private DesignersModel model;

    public DesignersController(DesignersView view){
        this.view = view;
        handler = new Handler();
        model = new DesignersModelImpl();
    }

    /**
     * Each call sends its own request. Nothing here cancels or merges earlier page requests, so
     * overlapping calls can each reach the view.
     */
    public void getDesigners(final int type, final int limimt, final int pageNum){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.getDesigners(DesignersModelImpl.requestDesigners(type, limimt, pageNum), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.getCesignersOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.getCesignersOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }
}
