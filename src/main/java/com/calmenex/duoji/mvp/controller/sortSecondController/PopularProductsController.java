/*
 * Loads the products of one popular type for a PopularProductsView. getPopularProducts captures
 * the type id in a task posted to the handler, which builds the request with
 * PopularProductsModelImpl.popularProductsRequest and calls the model. The callback maps the reply
 * text onto a single PopularProductsEntity, or forwards the error message to the fail method.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.PopularProductsEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.PopularProductsModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.PopularProductsModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.PopularProductsView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class PopularProductsController {
    private PopularProductsModel popularProductsModel;
    private Handler handler;
    private PopularProductsView popularProductsView;

    public PopularProductsController(PopularProductsView popularProductsView) {
        this.popularProductsModel = new PopularProductsModelImpl();
        this.popularProductsView = popularProductsView;
        // Requires a Looper on the constructing thread; the task posted by getPopularProducts runs
        // on that thread after the call returns.
        handler = new Handler();
    }

    public void getPopularProducts(final int popularTypeId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                popularProductsModel.getPopularProducts(PopularProductsModelImpl.popularProductsRequest(popularTypeId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        popularProductsView.getPopularProductsOnSuccess(JSON.parseObject(result, PopularProductsEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // The view gets only the message text, which may be null, and never the
                        // throwable itself.
                        popularProductsView.getPopularProductsOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
