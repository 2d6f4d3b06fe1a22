/*
 * Asks the model for the choose-share data on behalf of a view. getChooseShare posts a runnable on
 * a Handler created on the constructing thread. The runnable builds the request with
 * ChooseShareModelImpl.requestGetChooseShare and calls the model with a callback.
 */
package com.calmenex.duoji.mvp.controller.discoverController;

import android.os.Handler;

import com.calmenex.duoji.mvp.model.discoverModel.ChooseShareModel;
import com.calmenex.duoji.mvp.modelImpl.discoverModelImpl.ChooseShareModelImpl;
import com.calmenex.duoji.mvp.uiView.discoverView.ChooseShareView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class ChooseShareController {

    private Handler handler;

    private ChooseShareModel chooseShareModel = new ChooseShareModelImpl();

    private ChooseShareView chooseShareView;

    public ChooseShareController(ChooseShareView chooseShareView){

        this.chooseShareView = chooseShareView;
        handler = new Handler();

    }

    public void getChooseShare(){

        handler.post(new Runnable() {
            @Override
            public void run() {

                chooseShareModel.getChooseShare(ChooseShareModelImpl.requestGetChooseShare(),new CommonStringCallBack(){

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        // The reply text is neither parsed nor passed on: the view learns only
                        // that the request succeeded.
                        chooseShareView.getChooseShareOnSuccess();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Only the exception message reaches the view, and it may be null.
                        chooseShareView.getChooseShareOnFail(ex.getMessage());
                    }
                });

            }
        });

    }

}
