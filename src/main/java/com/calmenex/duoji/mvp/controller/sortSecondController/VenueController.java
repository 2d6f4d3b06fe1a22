/*
 * Loads the venue list: getVenue posts a task to a Handler bound to the constructing thread, the
 * model runs the request from VenueModelImpl.venusRequest, and the callback turns the result into
 * a list of VenueEntity for the view or passes the exception message to getVenueOnFial.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.VenueEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.VenueModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.VenueModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.VenueView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class VenueController {

    private Handler handler;
    private VenueModel venueModel;
    private VenueView venueView;

    public VenueController(VenueView venueView) {
        venueModel = new VenueModelImpl();
        this.venueView = venueView;
        handler = new Handler();
    }

    public void getVenue() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                venueModel.getVenue(VenueModelImpl.venusRequest(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // parseArray needs a JSON array body and binds each element to one
                        // VenueEntity, so an empty array gives the view an empty list.
                        venueView.getVenueOnSuccess(JSON.parseArray(result, VenueEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        venueView.getVenueOnFial(ex.getMessage());
                    }
                });
            }
        });
    }
}
