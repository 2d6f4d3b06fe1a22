package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.DesignersModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.DesignersModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignersView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 设计师列表
 */
public class DesignersController {

    private DesignersView view;
    private DesignersModel model;

    /**
     * Builds its own DesignersModelImpl.
     */
    public DesignersController(DesignersView view) {
        this.view = view;
        model = new DesignersModelImpl();
    }


    /**
     * 获取标签下的设计师列表
     * @param type
     * @param limit
     * @param page
     */
    public void getDesigners(int type, int limit, int page ) {
        // type, limit and page go to the model as given; no range check is made here.
        model.getDesigners(type, limit, page, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // Malformed result text makes fastjson throw here instead of reaching the fail
                // method.
                view.getCesignersOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getCesignersOnFail(errorMsg);
            }
        });
    }


}
