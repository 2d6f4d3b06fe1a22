/*
 * Fetches information for a given conveyNo through the model and hands the raw string reply, or
 * the error message, back to the supplied view. The constructor must run on a thread that has a
 * Looper, because the Handler it creates is bound to that thread. Each request is posted to that
 * Handler and started on that thread.
 */
package com.calmenex.duoji.controller.publicController;

import android.os.Handler;

import com.calmenex.duoji.model.publicModel.ConveyModel;
import com.calmenex.duoji.modelImpl.publicModelImpl.ConveyModelImpl;
import com.calmenex.duoji.uiView.publicView.ConveyView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ConveyController {

    private ConveyView conveyView;

    /**
     * Each controller builds its own model instance when it is constructed and keeps it.
     */
    private ConveyModel conveyModel = new ConveyModelImpl();

    private Handler handler;

    public ConveyController(ConveyView conveyView){
        this.conveyView = conveyView;
        handler = new Handler();
    }


    /**
     * the method to get the convey information
     * @param conveyNo
     */
    public void getConveyInfo(final String conveyNo){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A static helper on the implementation class builds the request, and the model
                // receives it with the callback; on success the unparsed string goes straight to
                // the view.
                conveyModel.getConveyInfo(ConveyModelImpl.requestGetConveyInfo(conveyNo), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        conveyView.getConveyInfoOnSuccess(result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        conveyView.getConeyInfoOnFail(ex.getMessage());
                    }
                });
            }
        });

    }
}
