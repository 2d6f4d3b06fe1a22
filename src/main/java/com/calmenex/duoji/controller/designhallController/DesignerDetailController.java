/*
 * Loads one designer's detail by id and passes it to the view. getDeatil posts the model call to
 * the handler, so the request starts on a later turn of the Looper thread that created the
 * controller. The response text becomes a JSON object for getDetailOnSuccess, and an error becomes
 * its message for getDetailOnFail.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.DesignerDetailModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.DesignerDetailModelImpl;
import com.calmenex.duoji.uiView.designhallView.DesignerDetailView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class DesignerDetailController {

    private DesignerDetailView view;

    private DesignerDetailModel model;

    private Handler handler;

    public DesignerDetailController(DesignerDetailView view){
        this.view = view;
        model = new DesignerDetailModelImpl();
        handler = new Handler();
    }

    public void getDeatil(final int id){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.getDesigners(DesignerDetailModelImpl.requestDesigner(id), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.getDetailOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                // Throwable.getMessage() may return null, in which case the view
                                // receives null.
                                view.getDetailOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }
}
