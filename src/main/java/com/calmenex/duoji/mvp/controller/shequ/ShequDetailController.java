/*
 * Fetches the details of one community item by its numeric id through ShequDetailModel. It reports
 * either the parsed JSON object or the error string to the ShequDetailView.
 */
package com.calmenex.duoji.mvp.controller.shequ;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.shequModel.ShequDetailModel;
import com.calmenex.duoji.mvp.modelImpl.shequModleImpl.ShequDetailModelImpl;
import com.calmenex.duoji.mvp.uiView.shequView.ShequDetailView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/* 视频详情 */
public class ShequDetailController {
    private ShequDetailView view;
    private ShequDetailModel model;

    public ShequDetailController(ShequDetailView view) {
        this.view = view;
        model = new ShequDetailModelImpl();
    }

    /**
     * 获取视频详情
     */
    public void getShequDetail(int id) {
        model.getDetail(id, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                // No field of the response is checked here, so the view decides whether its
                // content counts as a success.
                view.getDetailOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getDetailOnFail(error);
            }
        });
    }


}
