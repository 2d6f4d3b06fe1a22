/*
 * Loads one page of comments for a community item via ShequCommentListModel. It forwards either
 * the fastjson-parsed response or the error string to the ShequCommetListView bound at
 * construction.
 */
package com.calmenex.duoji.mvp.controller.shequ;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.shequModel.ShequCommentListModel;
import com.calmenex.duoji.mvp.modelImpl.shequModleImpl.ShequCommentListModelImpl;
import com.calmenex.duoji.mvp.uiView.shequView.ShequCommetListView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/* 视频 评论列表 */
public class ShequCommentListController {
    private ShequCommetListView view;
    private ShequCommentListModel model;

    public ShequCommentListController(ShequCommetListView view) {
        this.view = view;
        model = new ShequCommentListModelImpl();
    }

    public void getCommentList(int sequnId, int page) {
        // page goes to the model unchanged. This controller keeps no paging state, so the caller
        // must track which page to request next.
        model.getCommentList(sequnId, page, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.getCommentListOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getCommentListOnFail(error);
            }
        });

    }
}
