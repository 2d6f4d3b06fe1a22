/*
 * Loads the popular search keys for a PopularKeysView. getPopularKeys posts a task to the handler,
 * and the task sends PopularKeysModelImpl.popularKeysRequest through the model. The callback
 * parses the reply as a JSON array of PopularKeyEntity for the view, or forwards the error message
 * to getPopularKeysFail.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.PopularKeyEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.PopularKeysModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.PopularKeysModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.PopularKeysView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class PopularKeysController {
    private PopularKeysModel popularKeysModel;
    private PopularKeysView popularKeysView;
    private Handler handler;

    public PopularKeysController(PopularKeysView view){
        this.popularKeysModel = new PopularKeysModelImpl();
        this.popularKeysView = view;
        handler = new Handler();
    }

    public void getPopularKeys(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                popularKeysModel.getPopularKeys(PopularKeysModelImpl.popularKeysRequest(), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The reply must be a JSON array. The view gets a List with one entity per
                        // array element, so an empty array gives an empty list.
                        popularKeysView.getPopularKeysOnSuccess(JSON.parseArray(result, PopularKeyEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        popularKeysView.getPopularKeysFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
