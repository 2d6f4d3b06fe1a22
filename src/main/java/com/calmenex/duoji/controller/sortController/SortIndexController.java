/*
 * Loads the sort index for a SortIndexView in the same pattern. getSortIndex posts a task to the
 * handler, and the task asks the model using the request from SortIndexModelImpl.sortIndexRequest.
 * The reply text reaches the view as an untyped JSONObject, and a failure reaches it as the
 * throwable's message.
 */
package com.calmenex.duoji.controller.sortController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.sortModel.SortIndexModel;
import com.calmenex.duoji.modelImpl.sortModelImpl.SortIndexModelImpl;
import com.calmenex.duoji.uiView.sortView.SortIndexView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class SortIndexController {
    private SortIndexModel sortIndexModel;
    private SortIndexView sortIndexView;
    private Handler handler;

    public SortIndexController(SortIndexView sortIndexView) {
        sortIndexModel = new SortIndexModelImpl();
        this.sortIndexView = sortIndexView;
        // Bound to the constructing thread's Looper, so each call to getSortIndex runs its task
        // later on that thread, not inline.
        handler = new Handler();
    }

    public void getSortIndex() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sortIndexModel.getSortIndex(SortIndexModelImpl.sortIndexRequest(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        sortIndexView.getSortIndexOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // getMessage may be null, and the view receives it unchanged.
                        sortIndexView.getSortIndexOnFail(ex.getMessage());
                    }
                });

            }
        });

    }


}
