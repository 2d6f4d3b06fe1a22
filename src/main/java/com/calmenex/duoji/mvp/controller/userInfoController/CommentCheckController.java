/*
 * Controller that loads the comment for one product in one order through a CommentCheckModel and
 * hands it to a CommentCheckView given in the constructor. Success text is parsed with fastjson
 * into a JSONObject, and failure messages pass through. The view is called with no attachment
 * check.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.CommentCheckModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.CommentCheckModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.CommentCheckView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class CommentCheckController {

    private CommentCheckView view;
    private CommentCheckModel model;

    public CommentCheckController(CommentCheckView view) {
        this.view = view;
        model = new CommentCheckModelImpl();
    }

    /**
     * orderId and productId are strings passed through as given.
     */
    public void getComment(String orderId, String productId){
        model.getComment(orderId, productId, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                // A malformed reply makes parseObject throw inside the callback, and then neither
                // view method is called.
                JSONObject jsonObject = JSON.parseObject(results);
                view.getCommentOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String msg) {
                view.getCommentOnFail(msg);
            }
        });
    }
}
