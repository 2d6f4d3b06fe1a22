/*
 * Loads the global-buy type list and the detail of one entry for a single view. Both public
 * methods post to a Handler created on the constructing thread. Each builds its request through a
 * static GlobalBuyTypeModelImpl factory and calls the matching model method with a callback that
 * parses the reply into a fastjson JSONObject. Both requests report through
 * getGlobalBuyTypeOnSuccess and getGlobalBuyTypeOnFail.
 */
package com.calmenex.duoji.controller.homeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.homeModel.GlobalBuyTypeModel;
import com.calmenex.duoji.modelImpl.HomeModelImpl.GlobalBuyTypeModelImpl;
import com.calmenex.duoji.uiView.homeView.GlobalBuyTypeView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class GlobalBuyTypeController {

    private GlobalBuyTypeView view;
    private GlobalBuyTypeModel model;
    private Handler handler;

    public GlobalBuyTypeController(GlobalBuyTypeView view){
        this.view = view;
        model = new GlobalBuyTypeModelImpl();
        // Created here so posted work runs on this constructor's thread; that thread needs a
        // Looper.
        handler = new Handler();
    }

    public void getGlobalBuyType(){

        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getGlobalBuyType(GlobalBuyTypeModelImpl.getGlobalBuyType(),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getGlobalBuyTypeOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        // The message may be null when the exception carries none, and it is
                        // forwarded as is.
                        view.getGlobalBuyTypeOnFail(ex.getMessage());

                    }
                });

            }
        });
    }

    /**
     * Detail replies arrive through the same view callbacks as the type list, so a view that
     * issues both must tell them apart by the JSON content.
     */
    public void getGlobalBuyDetail(final int id){

        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getGlobalBuyDetail(GlobalBuyTypeModelImpl.getGlobalBuyDetail(id),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getGlobalBuyTypeOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getGlobalBuyTypeOnFail(ex.getMessage());

                    }
                });

            }
        });
    }
}
