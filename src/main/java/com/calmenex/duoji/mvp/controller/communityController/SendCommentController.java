/*
 * Posts comments on a community post through a SendCommentModel and reports the parsed result or
 * the error to the view. The two shorter sendComment overloads fill the missing reply fields with
 * 0 and delegate to the four-argument one. As a result, every comment goes through one request
 * path and one pair of callbacks.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.SendCommentModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.SendCommentModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommentView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 点赞评论 评论
 */

public class SendCommentController {

    private SendCommentView view;
    private SendCommentModel model;

    public SendCommentController(SendCommentView view) {
        this.view = view;
        model = new SendCommentModelImpl();
    }

    public void sendComment(int communityId, String text){
        // For example, sendComment(5, "ok") becomes sendComment(5, "ok", 0, 0).
        sendComment(communityId, text, 0, 0);
    }

    public void sendComment(int communityId, String text, int replyId){
        // Keeps the given replyId and passes 0 for replyUserId.
        sendComment(communityId, text, replyId, 0);
    }

    public void sendComment(int communityId, String text, int replyId, int replyUserId){
        model.sendComment(communityId, text, replyId, replyUserId, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.sendCommentOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.sendCommentOnFail(error);
            }
        });
    }
}
