/*
 * Loads the products for one style-theme subject: getStyleThemeProducts posts a task to a Handler
 * bound to the constructing thread, the model runs the request from
 * StyleThemeProductsModelImpl.styleThemeProducts with the given id, and the callback binds the
 * result into a single StyleThemeProductsEntity for the view or passes the exception message on
 * failure.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.StyleThemeProductsEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.StyleThemeProductsModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.StyleThemeProductsModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.StyleThemeProductsView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class StyleThemeProductsController {

    private Handler handler;
    private StyleThemeProductsModel styleThemeProductsModel;
    private StyleThemeProductsView styleThemeProductsView;

    public StyleThemeProductsController(StyleThemeProductsView styleThemeProductsView) {
        styleThemeProductsModel = new StyleThemeProductsModelImpl();
        this.styleThemeProductsView = styleThemeProductsView;
        handler = new Handler();
    }

    public void getStyleThemeProducts(final int choiceDressSubjectId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // choiceDressSubjectId goes to the builder unchanged; there is no check for zero
                // or negative ids.
                styleThemeProductsModel.getStyleThemeProducts(StyleThemeProductsModelImpl.styleThemeProducts(choiceDressSubjectId),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                // The body must be a JSON object; fastjson fills
                                // StyleThemeProductsEntity fields by matching key names and
                                // ignores keys that have no matching field.
                                styleThemeProductsView.getStyleThemeProductsOnSuccess(JSON.parseObject(result, StyleThemeProductsEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                styleThemeProductsView.getStyleThemeProductsOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }
}
