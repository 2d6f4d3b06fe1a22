/*
 * Feeds a screen with a list of types and with the items of one type by page. Both methods post to
 * a Handler made on the constructing thread and build a request through a static TodayNewModeImpl
 * factory. The request goes to a model method with a callback that parses the reply into a
 * fastjson JSONObject or forwards the exception message. The type request goes through the model's
 * getBannerData and the list request through getTypeListData; each reports to its own view pair.
 */
package com.calmenex.duoji.controller.homeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.homeModel.TodayNewModel;
import com.calmenex.duoji.modelImpl.HomeModelImpl.TodayNewModeImpl;
import com.calmenex.duoji.uiView.homeView.TodayNewView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class TodayNewController {

    private TodayNewView view;
    private TodayNewModel model;
    private Handler handler;

    public TodayNewController(TodayNewView view){
        this.view = view;
        model = new TodayNewModeImpl();
        handler = new Handler();
    }

    public void getType(){

        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getBannerData(TodayNewModeImpl.getType(),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getTypeOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getTypeOnFail(ex.getMessage());

                    }
                });

            }
        });

    }

    /**
     * typeId and page go to getTypeList unchanged; nothing here checks either value, so their
     * valid ranges are whatever the request factory accepts.
     */
    public void getTypeListData(final int typeId, final int page){

        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getTypeListData(TodayNewModeImpl.getTypeList(typeId,page),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        view.getTypeListOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getTypeListOnFail(ex.getMessage());

                    }
                });

            }
        });

    }
}
