/*
 * Collects and uncollects a designer by id through a DesignerCollectModel, reporting each result
 * to a DesignerCollectView. Each method issues its own request with its own callback and maps
 * success and failure to its own pair of view methods. The controller keeps no state between the
 * two methods, so it imposes no order on the requests.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerCollectModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.DesignerCollectModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerCollectView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class DesignerCollectController {

    private DesignerCollectView view;
    private DesignerCollectModel model;

    public DesignerCollectController(DesignerCollectView view) {
        this.view = view;
        model = new DesignerCollectModelImpl();
    }


    /**
     * On success the response is parsed into a JSONObject for designerCollectOnSuccess; errors go
     * to designerCollectOnFail.
     */
    public void designerCollect(int designerId) {
        model.designerCollect(designerId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.designerCollectOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.designerCollectOnFail(errorMsg);
            }
        });
    }

    /**
     * Calls the model's designerCancelCollect, the cancel counterpart of designerCollect above.
     */
    public void designerCollectCancel(int designerId) {
        model.designerCancelCollect(designerId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.designerCollectCancelOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.designerCollectCancelOnFail(errorMsg);
            }
        });
    }
}
