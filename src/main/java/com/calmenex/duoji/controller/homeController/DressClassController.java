/*
 * Fetches the data for one dress class and hands it to its view. getDressClassData posts a
 * runnable on the Handler created in the constructor, which builds the request with
 * DressClassModeImpl.getTopicData and passes it to the model with a callback. On success the reply
 * text is parsed into a fastjson JSONObject for getDressClassOnSuccess; on error only the
 * exception message reaches getDressClassOnFail.
 */
package com.calmenex.duoji.controller.homeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.homeModel.DressClassModel;
import com.calmenex.duoji.modelImpl.HomeModelImpl.DressClassModeImpl;
import com.calmenex.duoji.uiView.homeView.DressClassView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class DressClassController {

    private DressClassModel model;

    private DressClassView view;
    private Handler handler ;

    public DressClassController(DressClassView view){
        this.view = view;
        // Binds to the constructing thread's Looper, so the controller must be constructed on a
        // thread that has one.
        handler = new Handler();
        model = new DressClassModeImpl();
    }

    public void getDressClassData(final int dressId){

        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getDressData(DressClassModeImpl.getTopicData(dressId),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getDressClassOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getDressClassOnFail(ex.getMessage());
                    }
                });

            }
        });

    }
}
