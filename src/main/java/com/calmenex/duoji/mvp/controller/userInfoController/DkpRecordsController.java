/*
 * Loads one page of records for a customer through DkpRecordsModelImpl and passes them to the
 * DkpRecordsView supplied at construction. The view is held directly with no attachment check, so
 * it receives every callback the model makes.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.DkpRecordsEntity;
import com.calmenex.duoji.mvp.model.userInfoModel.DkpRecordsModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.DkpRecordsModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.DkpRecordsView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class DkpRecordsController {

    private DkpRecordsModel dkpRecordsModel = new DkpRecordsModelImpl();

    private DkpRecordsView dkpRecordsView;

    public DkpRecordsController(DkpRecordsView view) {
        this.dkpRecordsView = view;
    }

    public void getDkpRecords(int customerId, int page) {

        dkpRecordsModel.getDkpRecords(customerId, page, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // The body is bound by fastjson straight to a DkpRecordsEntity instead of being
                // left as a generic JSONObject, so the view gets a typed object.
                DkpRecordsEntity dkpRecordsEntity = JSON.parseObject(result, DkpRecordsEntity.class);
                dkpRecordsView.getDkpRecordsOnSuccess(dkpRecordsEntity);
            }

            @Override
            public void onErrorBack(String result) {

                dkpRecordsView.getDkpRecordsOnFail(result);
            }
        });

    }
}
