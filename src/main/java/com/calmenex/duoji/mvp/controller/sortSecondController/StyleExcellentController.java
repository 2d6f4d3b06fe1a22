/*
 * Loads the style choices of one type for a StyleExcellentView. getStyleExcellent captures the
 * type in a task posted to the handler, which builds the request with
 * StyleExcellentModelImpl.styleExcellentRequest and calls the model. The callback parses the reply
 * as a JSON array of StyleExcellentEntity, or passes the error message to the fail method.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.StyleExcellentEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.StyleExcellentModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.StyleExcellentModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.StyleExcellentView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class StyleExcellentController {
    private StyleExcellentModel styleExcellentModel;
    private Handler handler;
    private StyleExcellentView styleExcellentView;

    public StyleExcellentController(StyleExcellentView styleExcellentView) {
        this.styleExcellentModel = new StyleExcellentModelImpl();
        this.styleExcellentView = styleExcellentView;
        handler = new Handler();
    }

    /**
     * styleChoiceType is final so the anonymous Runnable can capture it, and the request is built
     * from it only when the posted task runs.
     */
    public void getStyleExcellent(final int styleChoiceType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                styleExcellentModel.getStyleExcellent(StyleExcellentModelImpl.styleExcellentRequest(styleChoiceType), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        styleExcellentView.getStyleExcellentOnSuccess(JSON.parseArray(result, StyleExcellentEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        styleExcellentView.getStyleExcellentOnFail(ex.getMessage());
                    }
                });
            }
        });

    }
}
