/*
 * Sends a comment and its community id through the model and reports the parsed JSON reply, or the
 * error message, to the view. Work is posted to a Handler bound to the Looper of the thread that
 * built the controller, so construction must happen on a thread with a Looper.
 */
package com.calmenex.duoji.controller.shequ;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.shequModel.ShequCommentModel;
import com.calmenex.duoji.modelImpl.shequModleImpl.ShequCommentModelImpl;
import com.calmenex.duoji.uiView.shequView.ShequCommentView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ShequCommentController {
    private ShequCommentView view;
    private Handler handler;
    private ShequCommentModel model;

    public ShequCommentController(ShequCommentView view) {
        this.view = view;
        handler = new Handler();
        model = new ShequCommentModelImpl();
    }

    /**
     * the method to send the comment
     * @param communityId
     * @param content
     */
    public void sendComment(final int communityId, final String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The static sendComment helper builds the request from the id and text, and
                // setnComment submits it with the callback.
                model.setnComment(ShequCommentModelImpl.sendComment(communityId, content), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.seedCommentOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Throwable.getMessage may return null, so the view's failure method can
                        // receive null.
                        view.seedCommentOnFail(ex.getMessage());
                    }
                });
            }
        });
    }


}
