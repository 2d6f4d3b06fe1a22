/*
 * Fetches a product's details and adds or removes product collections by handing prebuilt requests
 * to ProdectDetailNewModelImpl and reporting each outcome to ProdectDetailNewView. Each public
 * method posts a Runnable to a Handler tied to the constructing thread's looper, so the model call
 * starts on a later turn of that thread rather than inside the caller. On success the raw response
 * string is parsed into a fastjson JSONObject and passed to the matching OnSuccess view method. On
 * error the exception message is passed to the matching OnFail method. The view, handler and model
 * are set in the constructor and shared by all three operations.
 */
package com.calmenex.duoji.controller.index;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.index.ProductDetailNewModel;
import com.calmenex.duoji.modelImpl.index.ProdectDetailNewModelImpl;
import com.calmenex.duoji.uiView.index.ProdectDetailNewView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.List;

public class ProdectDetailNewController {
    private ProdectDetailNewView newView;
    private Handler handler;
    private ProductDetailNewModel model;
    /**
     * The no-arg Handler binds to the current thread's Looper, so this controller must be built on
     * a thread that has one, usually the UI thread; otherwise Handler's constructor throws.
     */
    public ProdectDetailNewController(ProdectDetailNewView newView) {
        this.newView = newView;
        handler = new Handler();
        model = new ProdectDetailNewModelImpl();
    }
    /**
     * The id goes through requestSetPhone to build the request. The parse runs after
     * super.onSuccess, so any base-class handling sees the raw string first.
     */
    public void getProdectDetail(final String id){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getProductDetail(ProdectDetailNewModelImpl.requestSetPhone(id), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        newView.getProdectDetailOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // getMessage may be null for exceptions created without a message, so the
                        // view must accept a null reason.
                        newView.getProdectDetailOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    public void addProdectCollect(final String productNumber){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.addProductCollect(ProdectDetailNewModelImpl.requestAddCollect(productNumber), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        newView.addProdectCollectOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        newView.addProdectCollectOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Takes a list, so one request can carry several product numbers; the list is handed to
     * requestDeleteCollect as is.
     */
    public void deleteProdectCollect(final List<String> productNumber){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.deleteProductCollect(ProdectDetailNewModelImpl.requestDeleteCollect(productNumber), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        newView.deleteProdectCollectOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        newView.deleteProdectCollectOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
