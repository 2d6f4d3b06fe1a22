/*
 * Requests the navigation data for one sort category and delivers it to a SortNavigetionView as a
 * typed SortEntity. The id passed to getSortNavigetion is captured by the posted task, turned into
 * a request by SortNavigetionModelImpl.sortNavigetionRequest and sent through the model. The
 * callback maps the reply text onto SortEntity or forwards the error message.
 */
package com.calmenex.duoji.controller.sortController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.sortModel.SortNavigetionModel;
import com.calmenex.duoji.modelImpl.sortModelImpl.SortNavigetionModelImpl;
import com.calmenex.duoji.ui.customView.advRecyclerView.SortEntity;
import com.calmenex.duoji.uiView.sortView.SortNavigetionView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class SortNavigetionController {
    private SortNavigetionModel sortNavigetionModel;
    private SortNavigetionView sortNavigetionView;
    private Handler handler;
    public SortNavigetionController(SortNavigetionView sortNavigetionView) {
        sortNavigetionModel = new SortNavigetionModelImpl();
        this.sortNavigetionView = sortNavigetionView;
        handler = new Handler();
    }

    /**
     * The id is final so the anonymous Runnable can capture it. Each call posts its own
     * independent request, and nothing here cancels or orders overlapping ones.
     */
    public void getSortNavigetion(final int navigetionId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sortNavigetionModel.getSortNavigetion(SortNavigetionModelImpl.sortNavigetionRequest(navigetionId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        sortNavigetionView.getSortNavigetionOnSuccess(JSON.parseObject(result, SortEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        sortNavigetionView.getSortNavigetionOnFail(ex.getMessage());
                    }
                });
            }
        });
    }



}
