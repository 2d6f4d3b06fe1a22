/*
 * Fetches the user's VIP details for a MyVipView. The request from MyVipModelImpl.requestMyVipData
 * is posted onto the Handler of the thread that built the controller. The reply reaches
 * getMyVipOnSueecss as a parsed JSONObject, or getMyVipOnFail as the exception text.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.MyVipModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.MyVipModelImpl;
import com.calmenex.duoji.uiView.userInfoView.MyVipView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class MyVipController {
    private MyVipModel model;
    private MyVipView view;
    private Handler handler;

    public MyVipController(MyVipView view) {
        this.view = view;

        model = new MyVipModelImpl();
        // The handler is only used later, when getMyVipData posts the request, so the order of the
        // assignments in this constructor does not matter.
        handler = new Handler();
    }

    /**
     * 我的vip信息获取
     */
    public void getMyVipData() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getMyVip(MyVipModelImpl.requestMyVipData(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getMyVipOnSueecss(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getMyVipOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
