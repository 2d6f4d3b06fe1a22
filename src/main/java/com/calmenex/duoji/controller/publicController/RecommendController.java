/*
 * Requests a page of recommendations from the model and delivers the reply to the view as a parsed
 * JSON object, or the error message on failure. The Handler made in the constructor binds to the
 * constructing thread's Looper, so that thread needs one. getRecommend posts its work there and
 * returns at once, before any reply exists.
 */
package com.calmenex.duoji.controller.publicController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.publicModel.RecommendModel;
import com.calmenex.duoji.modelImpl.publicModelImpl.RecommendModelImpl;
import com.calmenex.duoji.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class RecommendController {


    private RecommendView recommendView;

    private Handler handler;

    private RecommendModel recommendModel = new RecommendModelImpl();

    public RecommendController(RecommendView recommendView) {
        this.recommendView = recommendView;
        handler = new Handler();
    }

    /**
     * the method to get the recommend of product
     * @param amount
     * @param limit
     * @param page
     */
    public void getRecommend(final int amount, final int limit, final int page) {
        // Posting moves the start of the request to a later pass of the handler's message loop
        // rather than doing it inside this call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                recommendModel.getRecommend(RecommendModelImpl.recommendRequest(amount, limit, page),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                // fastjson parses the whole body into a JSONObject before the view
                                // is called, so the view receives fields rather than text.
                                JSONObject jo = JSON.parseObject(result);
                                recommendView.getRecommendOnSuccess(jo);
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                recommendView.getRecommendOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }


}
