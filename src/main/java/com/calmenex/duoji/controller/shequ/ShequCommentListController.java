/*
 * Loads one page of comments for a community through the model and passes the parsed JSON reply,
 * or the error message, to the view. The Handler is bound to the constructing thread's Looper, and
 * each call only posts the request for that thread to start later.
 */
package com.calmenex.duoji.controller.shequ;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.shequModel.ShequCommentListModel;
import com.calmenex.duoji.modelImpl.shequModleImpl.ShequCommentListModelImpl;
import com.calmenex.duoji.uiView.shequView.ShequCommetListView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ShequCommentListController {
    private ShequCommetListView view;
    private Handler handler;
    private ShequCommentListModel model;

    public ShequCommentListController(ShequCommetListView view) {
        this.view = view;
        handler = new Handler();
        model = new ShequCommentListModelImpl();
    }

    /**
     * communityId and pageNum go unchanged to the static request builder; this method checks
     * neither value's range.
     */
    public void getCommentList(final int communityId, final int pageNum) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getCommentList(ShequCommentListModelImpl.getCommentList(communityId, pageNum), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getCommentListOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getCommentListOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
