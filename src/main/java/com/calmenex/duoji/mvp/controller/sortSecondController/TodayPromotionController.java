/*
 * Requests today's promotion for a product type code: getTodayPromotion posts a task to a Handler
 * bound to the constructing thread, the model runs the request from
 * TodayPromotionModelImpl.requestGetTodayPromotion, and the callback tells the view whether the
 * call succeeded. No JSON parser is imported, and the success path hands no data to the view.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.calmenex.duoji.mvp.model.sortSecondModel.TodayPromotionModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.TodayPromotionModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.TodayPromotionView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class TodayPromotionController {

    private Handler handler;
    private TodayPromotionModel todayPromotionModel;
    private TodayPromotionView todayPromotionView;

    public TodayPromotionController(TodayPromotionView todayPromotionView) {
        todayPromotionModel = new TodayPromotionModelImpl();
        this.todayPromotionView = todayPromotionView;
        handler = new Handler();
    }

    public void getTodayPromotion(final String productTypeCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                todayPromotionModel.getTodayPromotion(TodayPromotionModelImpl.requestGetTodayPromotion(productTypeCode),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                // The result string is not read, so getTodayPromotionOnSuccess
                                // takes no arguments and no parsing can fail on this path.
                                todayPromotionView.getTodayPromotionOnSuccess();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                todayPromotionView.getTodayPromotionOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }
}
