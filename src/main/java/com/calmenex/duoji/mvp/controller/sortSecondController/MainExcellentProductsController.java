/*
 * Loads the products of one excellent choice for a MainExcellentProductsView. The id given to
 * getMainExcellentProducts is captured by a task posted to the handler, which builds the request
 * with MainExcellentProductsModelImpl.mainExcellentProductsRequest and calls the model. The reply
 * text is mapped onto ProductPreviewEntity for the view, and a failure reaches the view as the
 * throwable's message.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.MainExcellentProductsModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.MainExcellentProductsModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.MainExcellentProductsView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class MainExcellentProductsController {
    private MainExcellentProductsModel mainExcellentProductsModel;
    private Handler handler;
    private MainExcellentProductsView mainExcellentProductsView;
    public MainExcellentProductsController(MainExcellentProductsView mainExcellentProductsView) {
        this.mainExcellentProductsModel = new MainExcellentProductsModelImpl();
        this.mainExcellentProductsView = mainExcellentProductsView;
        handler = new Handler();
    }

    /**
     * Each call starts a separate request. Replies for different ids arrive through their own
     * callbacks, and nothing in the controller tells the view which id a reply belongs to.
     */
    public void getMainExcellentProducts(final int choiceSuperiorId){
        handler.post(new Runnable() {
            @Override
            public void run() {
                mainExcellentProductsModel.getMainExcellentProducts(MainExcellentProductsModelImpl.mainExcellentProductsRequest(choiceSuperiorId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        mainExcellentProductsView.getMainExcellentProductsOnSuccess(JSON.parseObject(result, ProductPreviewEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        mainExcellentProductsView.getMainExcellentProductsOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
