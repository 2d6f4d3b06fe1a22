/*
 * Loads the style-theme list for a subject type: getStyleTheme posts a task to a Handler bound to
 * the constructing thread, the model runs the request from StyleThemeModelImpl.styleThemeRequest,
 * and the callback maps the string result onto StyleThemeEntity objects for the view or hands over
 * the exception message. The callback type here is the CommonStringCallBack from the httpUtil
 * package.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.StyleThemeEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.StyleThemeModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.StyleThemeModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.StyleThemeView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class StyleThemeController {

    private Handler handler;
    private StyleThemeModel styleThemeModel;
    private StyleThemeView styleThemeView;

    public StyleThemeController(StyleThemeView styleThemeView) {
        styleThemeModel = new StyleThemeModelImpl();
        this.styleThemeView = styleThemeView;
        handler = new Handler();
    }

    public void getStyleTheme(final int subjectType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                styleThemeModel.getStyleTheme(StyleThemeModelImpl.styleThemeRequest(subjectType),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                // parseArray expects a JSON array and gives the view a List of
                                // StyleThemeEntity; a body that is a single JSON object or invalid
                                // text makes it throw before the view is called.
                                styleThemeView.getStyleThemeOnSuccess(JSON.parseArray(result, StyleThemeEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                styleThemeView.getStyleThemeOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }
}
