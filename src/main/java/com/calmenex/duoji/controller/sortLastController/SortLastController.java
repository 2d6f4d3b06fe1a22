/*
 * Drives the last-level sort screen with one listing request, built from a SortLastRequestEntity,
 * and two filter lookups: product labels and price intervals. Each public method posts a task to
 * the shared handler, which builds its request with a static SortLastModelImpl factory and calls
 * the matching model method. The callback turns the reply into what the SortLastView expects: the
 * listing arrives as an untyped JSONObject, while both filter replies are parsed as JSON arrays of
 * typed entities. The three methods share no state beyond the model, view and handler, so they can
 * be called in any order.
 */
package com.calmenex.duoji.controller.sortLastController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.FilterPriceIntervalsEntity;
import com.calmenex.duoji.entity.FilterProductLabelsEntity;
import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.model.sortLastModel.SortLastModel;
import com.calmenex.duoji.modelImpl.sortLastModelImpl.SortLastModelImpl;
import com.calmenex.duoji.uiView.sortLastView.SortLastView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

import java.util.List;

public class SortLastController {
    private SortLastModel sortLastModel;
    private Handler handler;
    private SortLastView sortLastView;
    /**
     * Tag passed to the app's own Log wrapper by the listing callbacks.
     */
    private static final String LOG_TAG = "SortLastController";

    public SortLastController(SortLastView sortLastView) {
        sortLastModel = new SortLastModelImpl();
        this.sortLastView = sortLastView;
        handler = new Handler();
    }

    /**
     * data is captured as is by the task, and the request is built from it only when the posted
     * task runs, not at call time.
     */
    public void getSortLast(final SortLastRequestEntity data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sortLastModel.getSortLast(SortLastModelImpl.sortLastRequest(data), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Log.i(LOG_TAG, "result  " + result);
                        sortLastView.getSortLastOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        Log.i(LOG_TAG, "ex " + ex.getMessage());
                        sortLastView.getSortLastOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    public void getProductLabels() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sortLastModel.getProductLabels(SortLastModelImpl.productLabelsRequest(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The reply must be a JSON array of label objects; each element becomes
                        // one FilterProductLabelsEntity in the list.
                        List<FilterProductLabelsEntity> data = JSON.parseArray(result, FilterProductLabelsEntity.class);
                        sortLastView.getProductLabelsOnSuccess(data);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Label failures are reported through getFilterLabelsOnFail, the same
                        // method the price-interval lookup uses, so the view cannot tell from the
                        // call which lookup failed.
                        sortLastView.getFilterLabelsOnFail(ex.getMessage());
                    }
                });
            }
        });
    }


    public void getPriceIntervals() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sortLastModel.getPriceIntervals(SortLastModelImpl.priceIntervals(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        List<FilterPriceIntervalsEntity> data = JSON.parseArray(result, FilterPriceIntervalsEntity.class);
                        sortLastView.getPriceIntervalsOnSuccess(data);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        sortLastView.getFilterLabelsOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
