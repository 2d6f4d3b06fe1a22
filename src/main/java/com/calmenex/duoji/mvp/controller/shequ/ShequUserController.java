/*
 * Loads a community user's data for a given page through ShequUserModel. It forwards either the
 * parsed response or the error string to the ShequUserView held from construction.
 */
package com.calmenex.duoji.mvp.controller.shequ;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.shequModel.ShequUserModel;
import com.calmenex.duoji.mvp.modelImpl.shequModleImpl.ShequUserModleImpl;
import com.calmenex.duoji.mvp.uiView.shequView.ShequUserView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/* 用户信息 */
public class ShequUserController {
    private ShequUserView view;
    private ShequUserModel model;

    public ShequUserController(ShequUserView view) {
        this.view = view;
        model = new ShequUserModleImpl();
    }

    /***
     * 获取用户信息
     * @param page
     */
    public void getUserList(int userId,int page) {
        // The controller method is named getUserList and the model method getUser, but userId and
        // page pass through unchanged and in the same order.
        model.getUser(userId,page, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.getUserOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getUserOnFail(error);
            }
        });
    }
}
