/*
 * Loads the products of one style choice for a StyleExcellentProductsView.
 * getStyleExcellentProducts captures the id in a task posted to the handler, which builds the
 * request with StyleExcellentProductsModelImpl.styleExcellentProductsRequest and calls the model.
 * The callback maps the reply text onto RushAndExcellentEntity for the view, or forwards the error
 * message to the fail method.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.RushAndExcellentEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.StyleExcellentProductsModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.StyleExcellentProductsModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.StyleExcellentProductsView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class StyleExcellentProductsController {
    private StyleExcellentProductsModel styleExcellentProductsModel;
    private Handler handler;
    private StyleExcellentProductsView styleExcellentProductsView;

    public StyleExcellentProductsController(StyleExcellentProductsView styleExcellentProductsView) {
        this.styleExcellentProductsModel = new StyleExcellentProductsModelImpl();
        this.styleExcellentProductsView = styleExcellentProductsView;
        handler = new Handler();
    }

    public void getStyleExcellentProducts(final int styleChoiceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                styleExcellentProductsModel.getStyleExcellentProducts(StyleExcellentProductsModelImpl.styleExcellentProductsRequest(styleChoiceId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The reply must be a single JSON object whose fields are mapped by name
                        // onto RushAndExcellentEntity. A malformed reply makes parseObject throw
                        // here rather than reaching the fail method.
                        styleExcellentProductsView.getStyleExcellentProductsOnSuccess(JSON.parseObject(result, RushAndExcellentEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        styleExcellentProductsView.getStyleExcellentProductsOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
