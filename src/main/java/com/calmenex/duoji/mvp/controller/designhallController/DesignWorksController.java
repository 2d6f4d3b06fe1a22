/*
 * Fetches one page of a designer's works through a DesignWorksModel and reports the outcome to a
 * DesignWorksView. On success the model's HTTP callback passes the raw response string to
 * fastjson, and the resulting JSONObject goes to getCesignWorksOnSuccess. On failure the error
 * message goes unchanged to getCesignWorksOnFail.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.DesignWorksModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.DesignWorksModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignWorksView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 作品列表
 */
public class DesignWorksController {

    private DesignWorksView view;
    /**
     * Set in the constructor to a new DesignWorksModelImpl, so each controller has its own model
     * instance.
     */
    private DesignWorksModel model;

    public DesignWorksController(DesignWorksView view) {
        this.view = view;
        model = new DesignWorksModelImpl();
    }

    /**
     * 获取作品列表
     * @param designerId
     * @param page
     */
    public void getDesignWorks(int designerId, int page) {
        // designerId and page go to the model as given.
        model.getDesignWorks(designerId, page,  new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.getCesignWorksOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getCesignWorksOnFail(errorMsg);
            }
        });
    }


}
