/*
 * Presenter that fetches a sorted product list and a set of product labels through a SortLastModel
 * and hands each reply to a ProductListView. Each public method makes one model request with an
 * anonymous IHttpCallBack. On success the raw response text is parsed with fastjson into a
 * JSONObject and passed on. On failure the message string is passed on unchanged. Both paths first
 * check isViewAttached(), so a reply that arrives when no view is attached is dropped.
 */
package com.calmenex.duoji.mvp.controller.sortLastController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.sortLastModel.SortLastModel;
import com.calmenex.duoji.mvp.modelImpl.sortLastModelImpl.SortLastModelImpl;
import com.calmenex.duoji.mvp.uiView.sortLastView.ProductListView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ProductListController extends BasePresenter<ProductListView> {

    /**
     * One model instance is created with the presenter and shared by both requests.
     */
    private SortLastModel sortLastModel = new SortLastModelImpl();

    public void getSortLast(SortLastRequestEntity requestEntity){
         sortLastModel.getSortLast(requestEntity, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()) {
                    // Parsing happens only after the attach check, so no work is done for a
                    // detached view. Malformed text makes parseObject throw here, inside the
                    // callback, instead of reaching onErrorBack.
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().getSortLastOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().getSortLastOnFail(msg);
                }
            }
        });
    }

    public void getProductLabels() {
        sortLastModel.getProductLabels(new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()) {
                    JSONObject jsonObject = JSONObject.parseObject(results);
                    getView().getProductLabelsOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().getProductLabelsOnFail(msg);
                }
            }
        });
    }

}
