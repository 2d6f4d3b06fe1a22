/*
 * Lists a page of favorites filtered by seller type and deletes favorites by id for a
 * FavoritesView. Both methods share one FavoritesModelImpl and one Handler. Each posts a Runnable
 * that builds its request with a static FavoritesModelImpl helper and gives the model a callback.
 * Successful replies are parsed into a JSONObject and passed on whole, while failures pass only
 * the exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.FavoritesModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.FavoritesModelImpl;
import com.calmenex.duoji.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.List;

public class FavoritesController {

    private FavoritesModel favoritesModel;
    private FavoritesView favoritesView;
    private Handler handler;

    public FavoritesController(FavoritesView favoritesView) {
        this.favoritesModel = new FavoritesModelImpl();
        this.favoritesView = favoritesView;
        handler = new Handler();
    }

    public void getFavorites(final int page, final String sellerType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                favoritesModel.getFavorites(FavoritesModelImpl.requestGetFavorites(page, sellerType), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        favoritesView.getFavoritesOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        favoritesView.getFavoritesOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * collectIds holds strings while customerId is an int. The list is captured by reference and
     * read only when the posted Runnable builds the request, so any change to it before then is
     * included in what is sent.
     */
    public void deleteFavorites(final List<String> collectIds , final int customerId,final String customerType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                favoritesModel.deleteFavorites(FavoritesModelImpl.requestDeleteFavorites(collectIds, customerId, customerType), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The whole reply object is handed on, which leaves the view to read
                        // whatever status fields it needs.
                        JSONObject jsonObject = JSON.parseObject(result);
                        favoritesView.deleteFavoritesOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        favoritesView.deleteFavoritesOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
