/*
 * Looks up return information for an order number and detail id and reports it to a
 * ReturnQueryView. getReturnQueryList calls the model directly, without posting through the
 * Handler created in the constructor.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.ReturnQueryModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.ReturnQueryModelImpl;
import com.calmenex.duoji.uiView.userInfoView.ReturnQueryView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ReturnQueryController {
    private ReturnQueryView view;
    private Handler handler;
    private ReturnQueryModel model;

    public ReturnQueryController(ReturnQueryView view) {
        this.view = view;
        handler = new Handler();
        model = new ReturnQueryModelImpl();
    }

    /**
     * 获取退货查询信息
     * @param no
     * @param detailId
     */
    public void getReturnQueryList(String no,int detailId){
        // The request starts at once on the caller's own thread, so the parameters need not be
        // final. The reply arrives parsed as a JSONObject, or as the exception message.
        model.getQuery(ReturnQueryModelImpl.requestReturnQuery(no,detailId), new CommonStringCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                view.getReturnQueryOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                view.getReturnQueryOnFail(ex.getMessage());
            }
        });
    }
}
