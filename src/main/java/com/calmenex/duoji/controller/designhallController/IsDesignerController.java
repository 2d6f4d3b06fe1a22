/*
 * Sends the argument-free isDesigner request and reports the result to the view. The request is
 * posted to the handler created in the constructor, so it runs on the Looper thread that
 * constructed the controller. On success the response is parsed as a JSON object; on error the
 * view receives the exception message.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.IsDesignerModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.IsDesignerModelImpl;
import com.calmenex.duoji.uiView.designhallView.IsDesignerView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class IsDesignerController {

    private IsDesignerView view;

    private IsDesignerModel model;

    private Handler handler;

    public IsDesignerController(IsDesignerView view){
        this.view = view;
        model = new IsDesignerModelImpl();
        // Handler() binds to the constructing thread's Looper, so building this controller on a
        // thread without one throws.
        handler = new Handler();
    }
    public void isDesigner(){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.isDesigner(IsDesignerModelImpl.requestDesigner(), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.isDesignerOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.isDesignerOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }
}
