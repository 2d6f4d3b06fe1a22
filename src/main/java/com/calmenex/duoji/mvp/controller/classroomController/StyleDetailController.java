/*
 * Serves the style detail screen with two independent operations, both routed through
 * StyleDetailModel. Each posts a Runnable to the Handler bound at construction, builds its request
 * with a static StyleDetailModelImpl factory and reports back through StyleDetailView. The detail
 * call turns the whole response into a StyleDetailEntity, while the praise call keeps only one
 * boolean from its response.
 */
package com.calmenex.duoji.mvp.controller.classroomController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.StyleDetailEntity;
import com.calmenex.duoji.mvp.model.classroomModel.StyleDetailModel;
import com.calmenex.duoji.mvp.modelImpl.classroomModelImpl.StyleDetailModelImpl;
import com.calmenex.duoji.mvp.uiView.classroomView.StyleDetailView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class StyleDetailController {
    private StyleDetailModel styleDetailModel=new StyleDetailModelImpl();
    private StyleDetailView styleDetailView;
    private Handler handler;

    /**
     * The Handler binds to the constructing thread's Looper, so both operations later run their
     * posted work on that thread.
     */
    public StyleDetailController(StyleDetailView styleDetailView){
        this.styleDetailView=styleDetailView;
        handler=new Handler();
    }
    //获取Their style详情
    public void getStyleDetail(final int outfitId){
        handler.post(new Runnable() {
            @Override
            public void run() {
                styleDetailModel.getStyleDetail(StyleDetailModelImpl.styleDetailRequest(outfitId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // Parsing with a target class maps JSON fields onto StyleDetailEntity by
                        // name; fields the response lacks keep their default values.
                        StyleDetailEntity entity= JSON.parseObject(response,StyleDetailEntity.class);
                        styleDetailView.getStyleDetailOnSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        styleDetailView.getStyleDetailOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }

    //点赞
    public void doPraise(final int outfixId){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // outfixId is captured as a final and passed to requestDoPraise when the posted
                // task runs.
                styleDetailModel.doPraise(StyleDetailModelImpl.requestDoPraise(outfixId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        JSONObject jsonObject= JSON.parseObject(response);
                        // Only the success field is forwarded; any other data in the reply is not
                        // passed on to the view.
                        styleDetailView.praiseOnSuccess(jsonObject.getBoolean("success"));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        // As with the detail call, only the exception message is passed on, and it
                        // may be null.
                        styleDetailView.praiseOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
}
