/*
 * Fetches one topic by id through a TopicModeImpl. It passes the fastjson-parsed reply, or the raw
 * error string, to the TopicView given at construction, with no attachment check.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.homeModel.TopicModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.TopicModeImpl;
import com.calmenex.duoji.mvp.uiView.homeView.TopicView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class TopicControllder {
    private TopicModel model;
    private TopicView view;

    public TopicControllder(TopicView view) {
        this.view = view;
        model = new TopicModeImpl();

    }

    public void getTopicData(int id) {
        // id is passed on unchanged. The whole parsed reply reaches the view, which reads the
        // topic fields itself.
        model.getTopicData(id, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getTopicOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getTopicOnFail(error);
            }
        });
    }

}
