/*
 * Fetches the image data for a banner code through the home ad model and converts the reply into
 * an AdImageEntity before handing it to the view; a failure passes only the exception message. The
 * Handler is created in the constructor on the calling thread's Looper, and getBannerImage posts
 * the request there instead of starting it inline.
 */
package com.calmenex.duoji.mvp.controller.publicController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.AdImageEntity;
import com.calmenex.duoji.mvp.model.mainModel.HomeAdModel;
import com.calmenex.duoji.mvp.modelImpl.mainModelImpl.HomeAdModelImpl;
import com.calmenex.duoji.mvp.uiView.publicView.BannerImageView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class BannerImageController {
    private BannerImageView bannerImageView;

    /**
     * The controller creates one model instance when it is constructed and keeps it.
     */
    private HomeAdModel homeAdModel = new HomeAdModelImpl();

    private Handler handler;

    public BannerImageController(BannerImageView bannerImageView) {
        this.bannerImageView = bannerImageView;
        handler = new Handler();
    }

    /**
     * the method to get the banner of the picture
     *
     * @param bannerCode
     */
    public void getBannerImage(final String bannerCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeAdModel.getAdImage(HomeAdModelImpl.adImageRequest(bannerCode), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // fastjson maps the JSON fields onto AdImageEntity by name, so the view
                        // gets a typed object rather than a JSONObject.
                        AdImageEntity entity = JSON.parseObject(result,AdImageEntity.class);
                        bannerImageView.getBannerImageOnSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        bannerImageView.getBannerImageOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
