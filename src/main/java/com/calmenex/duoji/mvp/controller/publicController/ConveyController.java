/*
 * Looks up shipping information by id through ConveyModel and reports the outcome to the
 * ConveyView supplied at construction.
 */
package com.calmenex.duoji.mvp.controller.publicController;

import com.calmenex.duoji.mvp.model.publicModel.ConveyModel;
import com.calmenex.duoji.mvp.modelImpl.publicModelImpl.ConveyModelImpl;
import com.calmenex.duoji.mvp.uiView.publicView.ConveyView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/* 物流 */
public class ConveyController {
    private ConveyView conveyView;
    private ConveyModel conveyModel = new ConveyModelImpl();

    public ConveyController(ConveyView conveyView) {
        this.conveyView = conveyView;
    }

    /**
     * 获取现在信息
     *
     * @param id
     */
    public void getConveyInfo(String id) {
        conveyModel.getConveyInfo(id, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                // Unlike the other controllers here, this passes the response on as a raw string
                // without JSON parsing, so the view must parse it itself.
                conveyView.getConveyInfoOnSuccess(response);
            }

            @Override
            public void onErrorBack(String error) {
                conveyView.getConeyInfoOnFail(error);
            }
        });

    }
}
