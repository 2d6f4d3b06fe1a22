/*
 * Loads one topic for its view. getTopicData posts a runnable on a Handler from the constructing
 * thread, which builds the request with TopicModeImpl.getTopicData and calls the model with a
 * callback. Success parses the reply into a fastjson JSONObject for getTopicOnSuccess; failure
 * passes the exception message to getTopicOnFail.
 */
package com.calmenex.duoji.controller.homeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.homeModel.TopicModel;
import com.calmenex.duoji.modelImpl.HomeModelImpl.TopicModeImpl;
import com.calmenex.duoji.uiView.homeView.TopicView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class TopicControllder {

    private TopicView view;
    private Handler handler ;

    private TopicModel model;

    public TopicControllder(TopicView view){

        this.view = view;
        // Requires a Looper on the constructing thread; posted work runs there.
        handler = new Handler();
        model = new TopicModeImpl();
    }

    public void getTopicData(final int topicId){

        // Posting means getTopicData returns before the request is built.
        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getTopicData(TopicModeImpl.getTopicData(topicId),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getTopicOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getTopicOnFail(ex.getMessage());
                    }
                });

            }
        });

    }
}
