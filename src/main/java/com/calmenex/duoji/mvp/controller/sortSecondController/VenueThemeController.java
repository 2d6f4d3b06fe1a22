/*
 * Loads the themes of one venue: getVenueTheme posts a task to a Handler bound to the constructing
 * thread, the model runs the request built by VenueThemeModelImpl.venueThemeRequest from venueId,
 * and the callback parses the result into a list of VenueThemeEntity for the view or forwards the
 * exception message.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.VenueThemeEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.VenueThemeModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.VenueThemeModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.VenueThemeView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class VenueThemeController {

    private Handler handler;
    private VenueThemeModel venueThemeModel;
    private VenueThemeView venueThemeView;

    public VenueThemeController(VenueThemeView venueThemeView) {
        venueThemeModel = new VenueThemeModelImpl();
        this.venueThemeView = venueThemeView;
        handler = new Handler();
    }

    public void getVenueTheme(final int venueId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                venueThemeModel.getVenueTheme(VenueThemeModelImpl.venueThemeRequest(venueId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // A body holding a two-element JSON array gives the view a List of two
                        // VenueThemeEntity objects; a body that is not an array makes parseArray
                        // throw first.
                        venueThemeView.getVenueThemeOnSuccess(JSON.parseArray(result, VenueThemeEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        venueThemeView.getVenueThemeOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
