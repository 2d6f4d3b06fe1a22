/*
 * Fetches one work's detail by id and passes the parsed result to the view. Unlike the controllers
 * that post to their handler, getWorkDetail calls the model directly on the caller's thread, and
 * the handler created in the constructor takes no part. Success text becomes a JSON object via
 * fastjson, and an error passes its message, which may be null, to getWorkDetailOnFail.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.WorkDetailModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.WorkDetailModelImpl;
import com.calmenex.duoji.uiView.designhallView.WorkDetailView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class WorkDetailController {

    private WorkDetailView view;

    private Handler handler;

    private WorkDetailModel model;

    public WorkDetailController(WorkDetailView view){
        this.view = view;
        // Handler() still needs a Looper on the constructing thread, or construction throws.
        handler = new Handler();
        model = new WorkDetailModelImpl();
    }


    public void getWorkDetail(final int id){
                model.getWorkDetail(WorkDetailModelImpl.requestWorkDetail(id), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getWorkDetailOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getWorkDetailOnFail(ex.getMessage());
                    }
                });
    }


}
