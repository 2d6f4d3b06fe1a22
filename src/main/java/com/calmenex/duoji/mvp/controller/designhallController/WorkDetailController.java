/*
 * Loads one work's detail by id through a WorkDetailModel and reports to a WorkDetailView. The
 * reply string is parsed into a JSONObject for getWorkDetailOnSuccess, and an error message is
 * passed unchanged to getWorkDetailOnFail.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.WorkDetailModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.WorkDetailModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.WorkDetailView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 作品详情
 */
public class WorkDetailController {

    private WorkDetailView view;
    private WorkDetailModel model;

    public WorkDetailController(WorkDetailView view) {
        this.view = view;
        model = new WorkDetailModelImpl();
    }


    public void getWorkDetail(int workId){
        // The work id goes to the model as given. The controller neither checks it nor stores the
        // result, so every call goes back to the model.
        model.getWorkDetail(workId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.getWorkDetailOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getWorkDetailOnFail(errorMsg);
            }
        });
    }
}
