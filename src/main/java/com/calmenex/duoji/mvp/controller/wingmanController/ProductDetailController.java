/*
 * Loads one product by id through ProductModelImpl. ProductDetailView gets either the reply mapped
 * by fastjson onto a ProductDetailEntity or a fixed error text. The callback class here is the one
 * from the httpUtil package.
 */
package com.calmenex.duoji.mvp.controller.wingmanController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.ProductDetailEntity;
import com.calmenex.duoji.mvp.model.wingmanModel.ProductModel;
import com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl.ProductModelImpl;
import com.calmenex.duoji.mvp.uiView.wingmanView.ProductDetailView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class ProductDetailController {

    private static final String LOG_TAG = ProductDetailController.class.getSimpleName();

    private ProductModel productModel;

    public ProductDetailController() {
        productModel = new ProductModelImpl();
    }

    public void loadProductById(String productId, final ProductDetailView view){
        // No Handler is used, so the model call starts during this method on the caller's thread.
        productModel.getProductById(productId,new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                view.resultProductDetailOk(JSON.parseObject(result,ProductDetailEntity.class));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Every failure, whatever the exception, reaches the view as the same fixed
                // string, so the cause is not visible there.
                view.resultProductDetailError("Servers Error");
            }
        });
    }
}
