/*
 * Fetches designer tag data, which needs no arguments, and reports it to the view. getTag posts
 * the request to the handler, so it starts on the Looper thread that constructed the controller
 * rather than inside the caller's stack. The response is parsed into a JSON object for
 * getTagOnSuccess, and errors pass their message to getTagOnFail.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.DesignerTagModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.DesignerTagModelImpl;
import com.calmenex.duoji.uiView.designhallView.DesignerTagView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class DesignerTagController {

    private DesignerTagView view;

    private DesignerTagModel model;

    private Handler handler;

    public DesignerTagController(DesignerTagView view){
        this.view = view;
        model = new DesignerTagModelImpl();
        handler = new Handler();
    }

    public void getTag(){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.getDesignerTag(DesignerTagModelImpl.requestDesignerTag(), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                // If the response is not valid JSON, fastjson throws here and
                                // getTagOnSuccess is not called.
                                view.getTagOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.getTagOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }
}
