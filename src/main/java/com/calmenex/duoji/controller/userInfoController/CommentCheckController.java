/*
 * Loads comment data keyed by the no and detailId arguments: getComment posts a task to a Handler
 * bound to the constructing thread, the model runs the request from
 * CommentCheckModelImpl.getComment, and the callback gives the view either the result parsed as a
 * JSON object or the exception's message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.CommentCheckModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.CommentCheckModelImpl;
import com.calmenex.duoji.uiView.userInfoView.CommentCheckView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class CommentCheckController {

    private CommentCheckView view;
    private Handler handler;
    private CommentCheckModel model;

    public CommentCheckController(CommentCheckView view) {
        this.view = view;
        handler = new Handler();
        model = new CommentCheckModelImpl();
    }

    public void getComment(final String no, final String detailId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both ids are handed to the builder in the order no, detailId, unchanged and
                // unchecked.
                model.getComment(CommentCheckModelImpl.getComment(no, detailId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getCommentOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getCommentOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
