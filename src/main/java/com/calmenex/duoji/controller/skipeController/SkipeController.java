/*
 * Fetches the skipe list for a SkipeView. The request is posted to the handler and sent through
 * the model, using SkipeModelImpl's static request factory. The callback parses the reply text
 * into a fastjson JSONObject for the view, or passes the error message to its fail method.
 */
package com.calmenex.duoji.controller.skipeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.skipeModel.SkipeModel;
import com.calmenex.duoji.modelImpl.skipeModelImpl.SkipeModelImpl;
import com.calmenex.duoji.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class SkipeController {
    private SkipeModel model;
    private SkipeView view;
    private Handler handler;

    public SkipeController(SkipeView view) {
        this.view = view;
        this.model = new SkipeModelImpl();
        // The no-argument Handler binds to the Looper of the thread that constructs it, so the
        // controller must be created on a thread that has one.
        handler = new Handler();
    }

    public void getSkipeList(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getSkipeList(SkipeModelImpl.getSkipeList(), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getSkipeListOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getSkipeListOnfail(ex.getMessage());
                    }
                });
            }
        });
    }
}
