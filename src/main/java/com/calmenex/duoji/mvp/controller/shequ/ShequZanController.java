package com.calmenex.duoji.mvp.controller.shequ;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.shequModel.ShequZanModel;
import com.calmenex.duoji.mvp.modelImpl.shequModleImpl.ShequZanModleImpl;
import com.calmenex.duoji.mvp.uiView.shequView.ShequZanView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/* 视频点赞 */
public class ShequZanController {
    private ShequZanView view;
    private ShequZanModel model;

    public ShequZanController(ShequZanView view) {
        this.view = view;
        model = new ShequZanModleImpl();
    }

    /**
     * like is forwarded unchanged to the model. The response is not checked here; the view gets
     * the whole parsed object and decides what it means.
     */
    public void setZan(int sequId, boolean like) {
        model.setZan(sequId, like, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.setZanOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.setZanOnFail(error);
            }
        });

    }
}
