/*
 * Posts a comment on a community item. sendComment passes the item id and text to
 * ShequCommentModel, and the callback hands either the parsed response or the error string to the
 * ShequCommentView.
 */
package com.calmenex.duoji.mvp.controller.shequ;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.shequModel.ShequCommentModel;
import com.calmenex.duoji.mvp.modelImpl.shequModleImpl.ShequCommentModelImpl;
import com.calmenex.duoji.mvp.uiView.shequView.ShequCommentView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/* 视频评论 */
public class ShequCommentController {
    private ShequCommentModel model;
    private ShequCommentView view;

    public ShequCommentController(ShequCommentView view) {
        this.view = view;
        model=new ShequCommentModelImpl();
    }
    public void sendComment(int sequId,String comment){
        // The comment text is forwarded unchanged, with no check for null or empty text.
        model.setnComment(sequId, comment, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.seedCommentOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.seedCommentOnFail(error);
            }
        });
    }
}
