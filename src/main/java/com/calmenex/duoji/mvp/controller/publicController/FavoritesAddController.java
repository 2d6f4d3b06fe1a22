/*
 * Adds a product to a customer's favorites through the model and reduces the JSON reply to its
 * "success" flag for the view, or forwards the error message on failure. The constructor builds a
 * Handler bound to the current thread's Looper, so it must run on a thread that has one.
 * addFavorites posts the request to that thread and returns immediately.
 */
package com.calmenex.duoji.mvp.controller.publicController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.publicModel.FavoritesAddModel;
import com.calmenex.duoji.mvp.modelImpl.publicModelImpl.FavoritesAddModelImpl;
import com.calmenex.duoji.mvp.uiView.publicView.FavoritesAddView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class FavoritesAddController {

    private FavoritesAddView favoritesAddView;

    private Handler handler;

    private FavoritesAddModel favoritesAddModel = new FavoritesAddModelImpl();

    public FavoritesAddController(FavoritesAddView favoritesAddView) {
        this.favoritesAddView = favoritesAddView;
        handler = new Handler();
    }

    /**
     * the method to add the product to the favorites
     * @param customerId
     * @param productId
     */
    public void addFavorites(final int customerId, final int productId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The static builder combines the customer and product ids into one request; both
                // ints pass through unchanged.
                favoritesAddModel.addFavorites(FavoritesAddModelImpl.requestAddFavorites(customerId, productId),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                JSONObject jo = JSON.parseObject(result);
                                // Only the "success" field reaches the view and the rest of the
                                // reply is dropped, so a request that completed over the network
                                // can still report false here.
                                favoritesAddView.addFavoritesOnSuccess(jo.getBoolean("success"));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                favoritesAddView.addFavoritesOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

}
