/*
 * Loads global-buy types, and the detail of one global-buy activity, through a single
 * GlobalBuyTypeModelImpl. Both requests report through the same view pair: parsed by fastjson on
 * success, raw on failure. The view must therefore know which of the two it issued in order to
 * read the reply.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.homeModel.GlobalBuyTypeModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.GlobalBuyTypeModelImpl;
import com.calmenex.duoji.mvp.uiView.homeView.GlobalBuyTypeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class GlobalBuyTypeController {
    private GlobalBuyTypeModel model;
    private GlobalBuyTypeView view;

    public GlobalBuyTypeController(GlobalBuyTypeView view) {
        this.view = view;
        model = new GlobalBuyTypeModelImpl();
    }

    public void getGlobalBuyType() {
        model.getGlobalBuyType(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getGlobalBuyTypeOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getGlobalBuyTypeOnFail(error);
            }
        });
    }

    public void getGlobalBuyDetail(int activityId) {
        // activityId is passed on as is. The detail JSON arrives in getGlobalBuyTypeOnSuccess, the
        // same place as type-list replies.
        model.getGlobalBuyDetail(activityId, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getGlobalBuyTypeOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getGlobalBuyTypeOnFail(error);
            }
        });
    }

}
