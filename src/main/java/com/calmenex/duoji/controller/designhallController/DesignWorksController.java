/*
 * Fetches one page of a designer's works and hands the outcome to the view. Success text is parsed
 * into a JSON object, and a failure passes on the exception message, which may be null.
 * getDesignWorks calls the model directly on the caller's thread, without going through the
 * handler.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.DesignWorksModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.DesignWorksModelImpl;
import com.calmenex.duoji.uiView.designhallView.DesignWorksView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class DesignWorksController {

    private DesignWorksView view;

    private DesignWorksModel model;

    private Handler handler;

    public DesignWorksController(DesignWorksView view){
        this.view = view;
        this.model = new DesignWorksModelImpl();
        // Handler() with no arguments binds to the constructing thread's Looper, so constructing
        // this on a thread without one throws.
        handler = new Handler();
    }
    public void getDesignWorks(final int designerId, final int pageNum){
                model.getDesignWorks(DesignWorksModelImpl.requestWorks(designerId, pageNum), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getCesignWorksOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getCesignWorksOnFail(ex.getMessage());
                    }
                });

    }
}
