/*
 * Fetches dress-class data for one id through a DressClassModeImpl. It hands the fastjson-parsed
 * reply, or the raw error text, to the DressClassView kept since construction.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.homeModel.DressClassModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.DressClassModeImpl;
import com.calmenex.duoji.mvp.uiView.homeView.DressClassView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class DressClassController {
    private DressClassModel model;
    private DressClassView view;

    public DressClassController(DressClassView view) {
        this.view = view;
        model = new DressClassModeImpl();
    }

    public void getDressClassData(int id) {
        // id is forwarded unchanged. The view receives the whole parsed object, so all field
        // interpretation happens there.
        model.getDressData(id, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getDressClassOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getDressClassOnFail(error);
            }
        });
    }
}
