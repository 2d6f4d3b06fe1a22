/*
 * Loads design entries for a DesignView and sends praise actions on them. getDesigns posts a task
 * that requests the list and maps the reply onto DesignEntity. praise posts a task that sends a
 * design id and an opt value, reads the reply's success flag, and hands it back with the caller's
 * opt, position and item so the view can update that entry. Failures of either call reach the view
 * as the throwable's message through separate fail methods.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.DesignEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.DesignModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.DesignModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.DesignView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class DesignController {
    private DesignModel designModel;
    private DesignView designView;
    private Handler handler;

    public DesignController(DesignView designView) {
        designModel = new DesignModelImpl();
        this.designView = designView;
        handler = new Handler();
    }

    public void getDesigns() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                designModel.getDesign(DesignModelImpl.designRequest(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        designView.getDesignOnSuccess(JSON.parseObject(result, DesignEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        designView.getDesignOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * position and data are not sent to the server; they only ride through the callback so the
     * result can be matched to the item that started it. For example, a tap on row 3 returns
     * position 3 together with that row's bean.
     */
    public void praise(final int designId, final int opt,final int position,final DesignEntity.DesignsBean data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                designModel.praise(DesignModelImpl.praiseRequest(designId, opt), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        designView.praiseOnSuccess(object.getBoolean("success"), opt,position,data);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        designView.praiseOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
