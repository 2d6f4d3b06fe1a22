/*
 * Collects and uncollects a work by id through a WorkCollectModel and reports to a
 * WorkCollectView. Each method sends one request with its own anonymous callback. Success parses
 * the reply into a JSONObject for that action's OnSuccess method, and failure forwards the error
 * message to its OnFail method. The controller keeps no state beyond its view and model.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.WorkCollectModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.WorkCollectModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.WorkCollectView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 作品收藏
 */
public class WorkCollectController {


    private WorkCollectView view;
    private WorkCollectModel model;

    public WorkCollectController(WorkCollectView view) {
        this.view = view;
        model = new WorkCollectModelImpl();
    }

    public void  workCollect(int workId) {
        model.workCollect(workId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.workCollectOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.workCollectOnFail(errorMsg);
            }
        });
    }

    /**
     * Uses the model's workCancelCollect. Its replies go to the workCollectCancel view methods,
     * separate from those of workCollect.
     */
    public void workCollectCancel(int workId) {
        model.workCancelCollect(workId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.workCollectCancelOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.workCollectCancelOnFail(errorMsg);
            }
        });
    }


}
