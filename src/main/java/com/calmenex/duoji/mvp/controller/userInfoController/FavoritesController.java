/*
 * Lists and deletes the user's favourites through a single FavoritesModelImpl and reports to the
 * attached FavoritesView. Listing delivers a parsed JSONObject through getFavoritesOnSuccess. Both
 * delete overloads share deleteFavoritesOnSuccess and deleteFavoritesOnFail, and both pass the
 * whole parsed body instead of a single field. Every callback is skipped when no view is attached.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.FavoritesModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.FavoritesModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class FavoritesController extends BasePresenter<FavoritesView> {

    private FavoritesModel favoritesModel = new FavoritesModelImpl();


    /**
     * Here type is a String, while CouponController passes its type as an int.
     */
    public void getFavorites(int page, String type) {
        // Page and type reach the model in that order. The success body is parsed before delivery,
        // and failure text is passed raw.
        favoritesModel.getFavorites(page, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                getView().getFavoritesOnSuccess(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()){
                getView().getFavoritesOnFail(result);
                }
            }
        });
    }

    /**
     * Deletes with an id and a type. It reports through the same view callbacks as the
     * single-argument overload.
     */
    public void deleteFavorites(List<String> favoriteIds,int id,String type){
        // The id list, id and type go to the model in the order received. An empty list is passed
        // on as is, with no check here.
        favoritesModel.deleteFavorites(favoriteIds, id, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                JSONObject object =JSON.parseObject(result);
                getView().deleteFavoritesOnSuccess(object);
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()){
                    getView().deleteFavoritesOnFail(result);
                }
            }
        });
    }

    /**
     * Sends only the id list, and otherwise parses and delivers the result the same way as the
     * three-argument overload.
     */
    public void deleteFavorites(List<String> favoriteIds){
        favoritesModel.deleteFavorites(favoriteIds, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                    JSONObject object =JSON.parseObject(result);
                    getView().deleteFavoritesOnSuccess(object);
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()){
                    getView().deleteFavoritesOnFail(result);
                }
            }
        });
    }
}
