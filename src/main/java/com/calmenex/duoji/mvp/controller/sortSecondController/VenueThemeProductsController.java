/*
 * Loads the product preview for one venue theme: getVenueThemeProducts posts a task to a Handler
 * bound to the constructing thread, the model runs the request from
 * VenueThemeProductsModelImpl.venueThemeProductsRequest with themeId, and the callback binds the
 * result into one ProductPreviewEntity for the view or hands over the exception message.
 */
package com.calmenex.duoji.mvp.controller.sortSecondController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.model.sortSecondModel.VenueThemeProductsModel;
import com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl.VenueThemeProductsModelImpl;
import com.calmenex.duoji.mvp.uiView.sortSecondView.VenueThemeProductsView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class VenueThemeProductsController {

    private Handler handler;
    private VenueThemeProductsModel venueThemeProductsModel;
    private VenueThemeProductsView venueThemeProductsView;

    public VenueThemeProductsController(VenueThemeProductsView venueThemeProductsView) {
        venueThemeProductsModel = new VenueThemeProductsModelImpl();
        this.venueThemeProductsView = venueThemeProductsView;
        handler = new Handler();
    }

    /**
     * themeId is passed on unchecked; each call posts a separate task with its own callback, and
     * nothing here drops or merges repeated calls, so each one that completes reaches the view.
     */
    public void getVenueThemeProducts(final int themeId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                venueThemeProductsModel.getVenueThemeProducts(VenueThemeProductsModelImpl.venueThemeProductsRequest(themeId),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                // Unlike the list-returning venue calls, the body is read as one
                                // JSON object; fastjson sets ProductPreviewEntity fields from
                                // matching keys and ignores the rest.
                                venueThemeProductsView.getVenueThemeProductsOnSuccess(JSON.parseObject(result, ProductPreviewEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                venueThemeProductsView.getVenueThemeProductsOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }
}
