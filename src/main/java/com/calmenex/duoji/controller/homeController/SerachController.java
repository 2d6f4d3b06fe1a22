/*
 * Backs a search screen with two requests, one for a typed keyword and one for the hot-word list.
 * Each method posts a runnable to a Handler created on the constructing thread and builds its
 * request with a static SerachModelImpl factory. It then calls its own model method. The callback
 * parses the reply into a fastjson JSONObject for the matching success method, or passes the
 * exception message to the matching fail method.
 */
package com.calmenex.duoji.controller.homeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.homeModel.SerachModel;
import com.calmenex.duoji.modelImpl.HomeModelImpl.SerachModelImpl;
import com.calmenex.duoji.uiView.homeView.SerachView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class SerachController {

    private SerachView view;
    private Handler handler;
    private SerachModel model;

    public SerachController(SerachView view){

        this.view = view;
        handler = new Handler();
        model = new SerachModelImpl();
    }

    /**
     * keyWord is final so the anonymous runnable can capture it; it is passed unchanged to the
     * request factory, with no trimming or empty check here.
     */
    public void getKeyWord(final String keyWord){

        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getKeyWordData(SerachModelImpl.getKeyWord(keyWord),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getKeyWordOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getKeyWordOnFail(ex.getMessage());

                    }
                });

            }
        });

    }

    /**
     * Takes no input; each call posts a fresh request and reports through the hot-word view pair.
     */
    public void getHotWord(){

        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getHotWordData(SerachModelImpl.getHotWord(),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getHotWordOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getHotWordOnFail(ex.getMessage());

                    }
                });



            }
        });

    }


}
