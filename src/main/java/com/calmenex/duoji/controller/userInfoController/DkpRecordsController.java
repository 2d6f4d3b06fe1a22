/*
 * Loads one page of records for a customer and delivers them to a DkpRecordsView. getDkpRecords
 * posts a Runnable to a Handler made in the constructor. That Runnable builds the request with
 * DkpRecordsModelImpl.requestGetDkpRecords from customerId and pageNum and calls the model with a
 * callback.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.DkpRecordsEntity;
import com.calmenex.duoji.model.userInfoModel.DkpRecordsModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.DkpRecordsModelImpl;
import com.calmenex.duoji.uiView.userInfoView.DkpRecordsView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class DkpRecordsController {

    private DkpRecordsModel dkpRecordsModel;
    private DkpRecordsView dkpRecordsView;
    private Handler handler;

    public DkpRecordsController(DkpRecordsView dkpRecordsView) {
        this.dkpRecordsModel = new DkpRecordsModelImpl();
        this.dkpRecordsView = dkpRecordsView;
        handler = new Handler();
    }

    public void getDkpRecords(final int customerId, final int pageNum) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dkpRecordsModel.getDkpRecords(DkpRecordsModelImpl.requestGetDkpRecords(customerId, pageNum), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The reply is bound straight to DkpRecordsEntity rather than left as a
                        // JSONObject. fastjson therefore matches JSON keys to the entity's fields
                        // by name and leaves any unmatched fields at their defaults.
                        dkpRecordsView.getDkpRecordsOnSuccess(JSON.parseObject(result, DkpRecordsEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        dkpRecordsView.getDkpRecordsOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
