/*
 * Adds or removes a designer collect for a given id and reports each outcome to its own pair of
 * view callbacks. Both operations follow the same path. The model call is posted to the handler
 * and runs on the Looper thread that built the controller. On success the response text is parsed
 * into a JSON object; on error it is reduced to the exception message. Nothing here records a
 * pending request, so repeated or overlapping calls each send their own request and each reach the
 * view.
 */
package com.calmenex.duoji.controller.designhallController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.designhallModel.DesignerCollectModel;
import com.calmenex.duoji.modelImpl.designhallModelImpl.DesignerCollectModelImpl;
import com.calmenex.duoji.uiView.designhallView.DesignerCollectView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class DesignerCollectController {

    private DesignerCollectView view;
    private Handler handler;
    private DesignerCollectModel model;

    public DesignerCollectController(DesignerCollectView view){
        this.view = view;
        // Handler() with no arguments binds to the current thread's Looper, so constructing this
        // controller on a thread without one throws.
        handler = new Handler();
        model = new DesignerCollectModelImpl();
    }
    public void designerCollect(final int id){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.designerCollect(DesignerCollectModelImpl.requestDesginerCollect(id), new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.designerCollectOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.designerCollectOnFail(ex.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as designerCollect, but it builds the cancel request and reports to the cancel
     * callbacks on the view.
     */
    public void designerCollectCancel(final int id){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        model.designerCancelCollect(DesignerCollectModelImpl.requestDesginerCancelCollect(id), new CommonStringCallBack(){
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                view.designerCollectCancelOnFail(ex.getMessage());
                            }

                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                view.designerCollectCancelOnSuccess(JSON.parseObject(result));
                            }
                        });
                    }
                });
    }
}
