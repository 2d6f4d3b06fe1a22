/*
 * Presenter that asks SortNavigetionModelImpl for the navigation data of one id and hands the
 * result to SortNavigetionView. Instead of a raw JSONObject, it binds the whole response body
 * straight to a SortEntity with fastjson, so the view gets a typed object. Errors reach
 * getSortNavigetionOnFail as the raw string.
 */
package com.calmenex.duoji.mvp.controller.sortController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortModel.SortNavigetionModel;
import com.calmenex.duoji.mvp.modelImpl.sortModelImpl.SortNavigetionModelImpl;
import com.calmenex.duoji.mvp.ui.customView.advRecyclerView.SortEntity;
import com.calmenex.duoji.mvp.uiView.sortView.SortNavigetionView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SortNavigetionController {
    private SortNavigetionModel sortNavigetionModel;
    private SortNavigetionView sortNavigetionView;

    public SortNavigetionController(SortNavigetionView sortNavigetionView) {
        sortNavigetionModel =new SortNavigetionModelImpl();
        this.sortNavigetionView = sortNavigetionView;
    }

    public void getSortNavigetion(int id) {
        sortNavigetionModel.getSortNavigetion(id, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // fastjson's binding drops response fields that SortEntity does not declare, and
                // fields missing from the body keep their default values.
                sortNavigetionView.getSortNavigetionOnSuccess(JSON.parseObject(result,SortEntity.class));

            }

            @Override
            public void onErrorBack(String error) {
                sortNavigetionView.getSortNavigetionOnFail(error);
            }
        });
    }
}
