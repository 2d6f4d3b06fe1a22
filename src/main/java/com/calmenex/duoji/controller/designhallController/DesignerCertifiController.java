/*
 * Sends a designer certification request, built from contact details, a reason, two ID-card values
 * and a list of work ids, and reports the result to the view. The request is not sent at call
 * time. It is posted to the handler, which runs it on the thread whose Looper was current when the
 * controller was constructed. On success the response text is parsed into a JSON object for the
 * view; on error the view gets the exception message.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.DesignerCertifiModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.DesignerCertifiModelImpl;
import com.calmenex.duoji.uiView.designhallView.DesignerCertifiView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.ArrayList;

public class DesignerCertifiController {

    private DesignerCertifiView view;
    private DesignerCertifiModel model;
    private Handler handler;
    public DesignerCertifiController(DesignerCertifiView view){
        this.view = view;
        model = new DesignerCertifiModelImpl();
        handler = new Handler();
    }

    /**
     * The parameters are final so the posted Runnable can capture them. The request is built
     * inside run(), so any change the caller makes to workIdArray before the Runnable executes is
     * included in what gets sent.
     */
    public void setDesignerCertifi(final String name, final String weixin, final String qq, final String phone,
                                   final String reason, final String idcardFront, final String idcardBack,
                                   final ArrayList<Integer> workIdArray){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.designerCertifi(DesignerCertifiModelImpl.requestDesignerCertifi(name, weixin, qq, phone, reason, idcardFront, idcardBack, workIdArray), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.setDesignerCertifiOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.setDesignerCertifiOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }
}
