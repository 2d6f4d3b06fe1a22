/*
 * Submits a designer's id, name, description and list of work ids to the model and reports the
 * result to the view. The call is posted to the handler, so it executes on the Looper thread that
 * built the controller. A successful response is parsed as a JSON object, and a failure is reduced
 * to the exception message.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.DesignerSubmitModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.DesignerSubmitModelImpl;
import com.calmenex.duoji.uiView.designhallView.DesignerSumbitView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.List;

public class DesignerSubmitController {

    private Handler handler;

    private DesignerSumbitView view;

    private DesignerSubmitModel model;

    public DesignerSubmitController(DesignerSumbitView view){
        this.view = view;
        handler = new Handler();
        model = new DesignerSubmitModelImpl();
    }

    public void setDesignerSubmit(final int id, final String name, final String descr, final List<String> workIdArray){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request comes from DesignerSubmitModelImpl.requestDesignerCertifi
                        // and is built only when the Runnable runs. Any edits to workIdArray made
                        // before then are therefore sent.
                        model.designerSubmit(DesignerSubmitModelImpl.requestDesignerCertifi(id, name, descr, workIdArray), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.setDesignerSumbitOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.setDesignerSumbitOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }


}
