/*
 * Loads four home-page theme sections from HomeThemeModelImpl and passes each one, bound to
 * HomeThemeEntity, to its own success method on HomeThemeView. Each public method posts a Runnable
 * to a Handler made on the constructing thread, so the request starts on a later turn of that
 * thread's looper. It then calls getMainTheme with a request that mainThemeRequest builds from a
 * fixed key. HomeAdController's matching ad methods use the same four keys. All four failures
 * share getMainThemeOnFial, which receives only the exception message.
 */
package com.calmenex.duoji.mvp.controller.mainController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.HomeThemeEntity;
import com.calmenex.duoji.mvp.model.mainModel.HomeThemeModel;
import com.calmenex.duoji.mvp.modelImpl.mainModelImpl.HomeThemeModelImpl;
import com.calmenex.duoji.mvp.uiView.mainView.HomeThemeView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class HomeThemeController {

    /**
     * Created at field initialization, so it exists before the constructor body runs and is shared
     * by all four requests.
     */
    private HomeThemeModel homeThemeModel = new HomeThemeModelImpl();
    private HomeThemeView homeThemeView;
    private Handler handler;

    /**
     * Build this controller on a thread with a Looper, usually the UI thread, since the no-arg
     * Handler binds to it and throws otherwise.
     */
    public HomeThemeController(HomeThemeView homeThemeView) {
        this.homeThemeView = homeThemeView;
        handler = new Handler();
    }

    /**
     * Uses the key "SUPER_BENEFIT". The response is mapped to HomeThemeEntity field by field, and
     * a malformed body makes parseObject throw out of onSuccess rather than reach
     * getMainThemeOnFial.
     */
    public void getHomeThemeEconomical() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeThemeModel.getMainTheme(HomeThemeModelImpl.mainThemeRequest("SUPER_BENEFIT"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeThemeView.getMainThemeEconomicalOnSuccess(JSON.parseObject(result, HomeThemeEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                // The message can be null, and the same callback serves all four
                                // sections, so from this call alone the view cannot tell which
                                // request failed.
                                homeThemeView.getMainThemeOnFial(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * Uses the key "HOT_SINGLE"; apart from the key and the success method, it follows the same
     * steps as the economical request.
     */
    public void getHomeThemeHot() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeThemeModel.getMainTheme(HomeThemeModelImpl.mainThemeRequest("HOT_SINGLE"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeThemeView.getMainThemeHotOnSuccess(JSON.parseObject(result, HomeThemeEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeThemeView.getMainThemeOnFial(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * Uses the key "OUTFIT" and reports to the classroom success method.
     */
    public void getHomeThemeClassroom() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeThemeModel.getMainTheme(HomeThemeModelImpl.mainThemeRequest("OUTFIT"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeThemeView.getMainThemeClassroomOnSuccess(JSON.parseObject(result, HomeThemeEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeThemeView.getMainThemeOnFial(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * Uses the key "CHARACTERISTIC". Adding a section means a new key, a new success method on
     * HomeThemeView, and this shared failure path.
     */
    public void getHomeThemeExcellent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeThemeModel.getMainTheme(HomeThemeModelImpl.mainThemeRequest("CHARACTERISTIC"),
                        new CommonStringCallBack(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                homeThemeView.getMainThemeExcellentOnSuccess(JSON.parseObject(result, HomeThemeEntity.class));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                homeThemeView.getMainThemeOnFial(ex.getMessage());
                            }
                        });
            }
        });
    }

}
