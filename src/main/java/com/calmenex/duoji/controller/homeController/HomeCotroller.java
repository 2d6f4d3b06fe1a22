/*
 * Requests the home page data once per getHomeData call. The work is posted on a Handler from the
 * constructing thread, and the request comes from HomeModeImpl.getHomedata. The model's callback
 * turns the reply text into a fastjson JSONObject for getHomeOnSuccess or forwards the exception
 * message to getHomeOnFail.
 */
package com.calmenex.duoji.controller.homeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.homeModel.HomeModel;
import com.calmenex.duoji.modelImpl.HomeModelImpl.HomeModeImpl;
import com.calmenex.duoji.uiView.homeView.HomeView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class HomeCotroller {

    private HomeView view;
    private HomeModel model;
    private Handler handler;

    public HomeCotroller(HomeView view){
        this.view = view;
        handler = new Handler();
        model = new HomeModeImpl();
    }
    public void getHomeData(){

        // Posting defers the request to the handler's thread, so getHomeData returns at once and
        // repeated calls queue separate requests.
        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getHomeData(HomeModeImpl.getHomedata(),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getHomeOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getHomeOnFail(ex.getMessage());
                    }
                });

            }
        });


    }
}
