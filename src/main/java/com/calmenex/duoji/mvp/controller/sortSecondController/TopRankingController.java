/*
 * Loads the top-ranking data: getTopRanking posts a task to a Handler bound to the constructing
 * thread, the model runs the parameterless request from TopRankingModelImpl.topRankingRequest, and
 * the callback binds the result into one TopRankingEntity for the view or forwards the exception
 * message.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.TopRankingEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.TopRankingModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.TopRankingModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.TopRankingView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class TopRankingController {

    private Handler handler;
    private TopRankingModel topRankingModel;
    private TopRankingView topRankingView;

    public TopRankingController(TopRankingView topRankingView) {
        topRankingModel = new TopRankingModelImpl();
        this.topRankingView = topRankingView;
        // The no-argument Handler needs a Looper on the constructing thread, and posted tasks
        // later run on that same thread.
        handler = new Handler();
    }

    public void getTopRanking() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                topRankingModel.getTopRanking(TopRankingModelImpl.topRankingRequest(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The body is expected to be one JSON object; a JSON array or invalid text
                        // makes parseObject throw before the view is reached.
                        topRankingView.getTopRankingOnSuccess(JSON.parseObject(result, TopRankingEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        topRankingView.getTopRankingOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
