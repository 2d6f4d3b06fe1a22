/*
 * Loads the home page's advertisement images, one request per slot, from HomeAdModelImpl and
 * forwards them to HomeAdView. Each public method posts a Runnable to a Handler created on the
 * constructing thread, then calls getAdImage with a request that adImageRequest builds from a
 * fixed slot key. The top slot's response is handed over as an untyped JSONObject, while the other
 * five are bound to AdImageEntity with fastjson. Every failure goes to the single mainAdOnFail
 * with the exception message, so that call alone does not tell the view which slot failed. The
 * methods share only the view, model and handler, so they can be called in any order, and their
 * responses may arrive in any order.
 */
package com.calmenex.duoji.mvp.controller.mainController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.AdImageEntity;
import com.calmenex.duoji.mvp.model.mainModel.HomeAdModel;
import com.calmenex.duoji.mvp.modelImpl.mainModelImpl.HomeAdModelImpl;
import com.calmenex.duoji.mvp.uiView.mainView.HomeAdView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class HomeAdController {

    /**
     * Created at field initialization, before the constructor body runs, so each controller
     * instance owns its own model object.
     */
    private HomeAdModel homeAdModel = new HomeAdModelImpl();
    private HomeAdView homeAdView;
    private Handler handler;

    /**
     * Must run on a thread with a Looper, since the no-arg Handler binds to it; the posted
     * requests then start on that same thread.
     */
    public HomeAdController(HomeAdView homeAdView) {
        this.homeAdView = homeAdView;
        handler = new Handler();
    }

    /**
     * Uses the key "INDEX_TOP" and, unlike the other slot methods, delivers the result as a raw
     * JSONObject, so the view must read its fields by name.
     */
    public void getHomeData() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeAdModel.getAdImage(HomeAdModelImpl.adImageRequest("INDEX_TOP"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeAdView.mainAdTopOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeAdView.mainAdOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * The slot key and the success method are the only differences between this method and the
     * four below it. A new slot needs its own key, its own success method on HomeAdView, and the
     * shared failure path.
     */
    public void getTopDownAdImage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeAdModel.getAdImage(HomeAdModelImpl.adImageRequest("INDEX_TOP_DOWN"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                // parseObject with a class maps JSON fields onto AdImageEntity by
                                // name. Fields missing from the response keep whatever the
                                // entity's constructor set, and malformed JSON throws out of this
                                // callback instead of reaching mainAdOnFail.
                                homeAdView.mainAdTopDownOnSuccess(JSON.parseObject(result, AdImageEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeAdView.mainAdOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * The economical slot uses the key "SUPER_BENEFIT"; HomeThemeController passes the same key
     * for its matching theme request.
     */
    public void getEconomicalAdImage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeAdModel.getAdImage(HomeAdModelImpl.adImageRequest("SUPER_BENEFIT"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeAdView.mainAdEconomicalOnSuccess(JSON.parseObject(result, AdImageEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeAdView.mainAdOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * The hot slot uses the key "HOT_SINGLE", also used by the hot theme request.
     */
    public void getHotAdImage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeAdModel.getAdImage(HomeAdModelImpl.adImageRequest("HOT_SINGLE"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeAdView.mainAdHotOnSuccess(JSON.parseObject(result, AdImageEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeAdView.mainAdOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * The classroom slot uses the key "OUTFIT", also used by the classroom theme request.
     */
    public void getClassroomAdImage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeAdModel.getAdImage(HomeAdModelImpl.adImageRequest("OUTFIT"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeAdView.mainAdClassroomOnSuccess(JSON.parseObject(result, AdImageEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeAdView.mainAdOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * The excellent slot uses the key "CHARACTERISTIC", also used by the excellent theme request.
     */
    public void getExcellentAdImage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeAdModel.getAdImage(HomeAdModelImpl.adImageRequest("CHARACTERISTIC"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeAdView.mainAdExcellentOnSuccess(JSON.parseObject(result, AdImageEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeAdView.mainAdOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

}
