/*
 * Loads the styles for a theme and hands them to a StyleView as a typed list. getStyle posts to
 * the Handler bound at construction and sends the StyleModelImpl request through the StyleModel.
 * On success it maps the JSON array response to StyleEntity objects. Failures reach the view only
 * as the throwable's message.
 */
package com.calmenex.duoji.mvp.controller.classroomController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.StyleEntity;
import com.calmenex.duoji.mvp.model.classroomModel.StyleModel;
import com.calmenex.duoji.mvp.modelImpl.classroomModelImpl.StyleModelImpl;
import com.calmenex.duoji.mvp.uiView.classroomView.StyleView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import java.util.List;

public class StyleController {
    private StyleModel styleModel=new StyleModelImpl();
    private StyleView styleView;
    private Handler handler;

    public StyleController(StyleView styleView){
        this.styleView=styleView;
        handler=new Handler();
    }

    /**
     * themeId is passed unchanged to styleRequest inside the posted Runnable, so the request is
     * built on the Handler's thread, not the caller's.
     */
    public void getStyle(final int themeId){
        handler.post(new Runnable() {
            @Override
            public void run() {
                styleModel.getStyle(StyleModelImpl.styleRequest(themeId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // The response must be a JSON array; fastjson maps each element onto a
                        // StyleEntity by field name. Malformed text throws here instead of going
                        // to getStyleOnFail.
                        List<StyleEntity> entityList= JSON.parseArray(response, StyleEntity.class);
                        styleView.getStyleOnSuccess(entityList);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        styleView.getStyleOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
}
