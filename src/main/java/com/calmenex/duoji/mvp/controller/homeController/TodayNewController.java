/*
 * Drives the today-new screen through a TodayNewModeImpl. getType fetches banner data, and
 * getTypeListData fetches one page of a topic's list. Each reply is parsed by fastjson and sent to
 * its own pair of TodayNewView callbacks, and errors are passed on raw.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.homeModel.TodayNewModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.TodayNewModeImpl;
import com.calmenex.duoji.mvp.uiView.homeView.TodayNewView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class TodayNewController {
    private TodayNewModel model;
    private TodayNewView view;

    public TodayNewController(TodayNewView view) {
        this.view = view;
        model = new TodayNewModeImpl();
    }

    public void getType() {
        // The request goes to the model's banner endpoint, yet the view receives the reply through
        // getTypeOnSuccess.
        model.getBannerData(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getTypeOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getTypeOnFail(error);
            }
        });
    }

    /**
     * topicId and pageNum are forwarded unchanged. The list reply has its own callbacks, separate from
     * getType.
     */
    public void getTypeListData(int topicId, int pageNum) {
        model.getTypeListData(topicId, pageNum, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getTypeListOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getTypeListOnFail(error);
            }
        });
    }

}
