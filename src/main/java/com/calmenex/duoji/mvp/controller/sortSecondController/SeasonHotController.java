/*
 * Loads the season hot list of one type for a SeasonHotView. getSeasonHot captures the type in a
 * task posted to the handler, which builds the request with SeasonHotModelImpl.seasonHostRequest
 * and calls the model. The reply is parsed as a JSON array of SeasonHotEntity for the view, and a
 * failure reaches the view as the error message.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.SeasonHotEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.SeasonHotModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.SeasonHotModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.SeasonHotView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class SeasonHotController {
    private SeasonHotModel seasonHotModel;
    private Handler handler;
    private SeasonHotView seasonHotView;

    public SeasonHotController(SeasonHotView seasonHostView) {
        this.seasonHotModel = new SeasonHotModelImpl();
        this.seasonHotView = seasonHostView;
        handler = new Handler();
    }

    public void getSeasonHot(final int seasonHotType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                seasonHotModel.getSeasonHot(SeasonHotModelImpl.seasonHostRequest(seasonHotType), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Unlike the controllers that parse a single object, this reply must be a
                        // JSON array; each element becomes one SeasonHotEntity in the list.
                        seasonHotView.getSeasonHotOnSuccess(JSON.parseArray(result, SeasonHotEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        seasonHotView.getSeasonHotOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
