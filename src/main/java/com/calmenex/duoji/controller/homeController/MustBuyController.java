/*
 * Loads must-buy listings by type and page, and issues a request built by getNotifiData for one
 * id, each reporting through its own pair of view callbacks. Unlike the other controllers here,
 * both methods call the model directly on the calling thread instead of posting to the handler.
 * Each callback parses the reply into a fastjson JSONObject or forwards the exception message.
 */
package com.calmenex.duoji.controller.homeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.homeModel.MustBuyModel;
import com.calmenex.duoji.modelImpl.HomeModelImpl.MustBuyModelImpl;
import com.calmenex.duoji.uiView.homeView.MustBuyView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class MustBuyController {

    private MustBuyView view;
    private MustBuyModel model;

    private Handler handler ;

    public MustBuyController(MustBuyView view){

        this.view = view;
        handler = new Handler();
        model = new MustBuyModelImpl();
    }

    public void getMustBuyData(final int type, int page){

        model.getMustBuyData(MustBuyModelImpl.getMustBuyData(type,page),new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                view.getMustBuyOnSuccess(JSON.parseObject(result));

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                view.getMustBuyOnFail(ex.getMessage());
            }
        });
    }

    public void notifiData(final int id){

        // This request also goes through the model's getMustBuyData; only the request built by
        // getNotifiData and the view callbacks differ.
        model.getMustBuyData(MustBuyModelImpl.getNotifiData(id),new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                view.getNotifiOnSuccess(JSON.parseObject(result));

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                view.getNotifiOnFail(ex.getMessage());
            }
        });
    }

}
