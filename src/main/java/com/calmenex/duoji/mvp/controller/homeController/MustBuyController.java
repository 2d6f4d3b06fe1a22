/*
 * Fetches must-buy list pages and a notification record through one MustBuyModelImpl for the
 * MustBuyView given at construction. The list and the notification each have their own success and
 * failure callbacks, so their replies cannot be confused. Bodies are parsed by fastjson, errors
 * are passed on raw, and no attachment check guards the view.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.homeModel.MustBuyModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.MustBuyModelImpl;
import com.calmenex.duoji.mvp.uiView.homeView.MustBuyView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MustBuyController {
    private MustBuyModel model;
    private MustBuyView view;

    public MustBuyController(MustBuyView view) {
        this.view = view;
        model = new MustBuyModelImpl();
    }

    /**
     * typeId and page go to the model unchanged. Nothing here checks their range.
     */
    public void getMustBuyData(int typeId, int page) {
        model.getMustBuyData(typeId, page, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getMustBuyOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getMustBuyOnFail(error);
            }
        });
    }

    public void notifiData(int id) {
        // id goes to getNotifiData on the same model that serves the list. The reply uses the
        // notifi callbacks, separate from the must-buy ones.
        model.getNotifiData(id, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getNotifiOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getNotifiOnFail(error);
            }
        });
    }

}
