/*
 * Presenter for the seckill screen that talks to SkipeView. Cart count and list requests go
 * through a SkipeModel. Session, remind and remind-status requests call HttpHelper directly with
 * fixed endpoints, null params and headers from getHeadToken(). Most handlers read one response
 * envelope with org.json: a "result" field that must equal "ok", an "object" payload and an
 * "errorMsg" text. Non-ok results and transport errors of the three direct requests all go to
 * getSkipeSessionOnFail.
 */
package com.calmenex.duoji.mvp.controller.skipeController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.skipeModel.SkipeModel;
import com.calmenex.duoji.mvp.modelImpl.skipeModelImpl.SkipeModelImpl;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits getHeadToken() from ModelParams, and that value is sent as the headers of every direct
 * HttpHelper call below.
 */
public class SkipeNewController extends ModelParams {

    private SkipeModel model;
    private SkipeView view;

    public SkipeNewController(SkipeView view) {
        this.view = view;
        model = new SkipeModelImpl();
    }

    public void getCartCount() {
        model.getCartNum(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if ("ok".equals(jsonObject.getString("result"))) {
                        // "object" holds a nested JSON object. It is reread as a string and
                        // reparsed to take "count" as text, so a numeric count of 3 reaches the
                        // view as "3".
                        view.getCartCount(new JSONObject(jsonObject.getString("object")).getString("count"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorBack(String error) {

            }
        });
    }

    /**
     * Same as getSkipeList(int) with an id of 0; success bodies reach the view unchecked.
     */
    public void getSkipeList() {
        model.getSkipeList(0, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.getSkipeListOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeListOnfail(error);
            }
        });
    }

    public void getSkipeList(int id) {
        model.getSkipeList(id, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.getSkipeListOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeListOnfail(error);
            }
        });
    }

    public void getSkipeSession() {
        // A GET with no query parameters; only the token headers go with it.
        HttpHelper.getInstance().get("https://api.shop.example/bbs/spike-goods/list", null, getHeadToken(), new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if ("ok".equals(jsonObject.getString("result"))) {
                        // On success the payload goes to the view twice, in this order: first as a
                        // typed RushTimeBean list through getSecKillSuccess, then the whole body
                        // parsed again by fastjson for getSkipeSeesionOnSuccess.
                        List<RushTimeBean> bannerList = JSON.parseObject(jsonObject.getString("object"), new TypeReference<List<RushTimeBean>>() {
                        });
                        view.getSecKillSuccess(bannerList);
                        view.getSkipeSeesionOnSuccess(JSON.parseObject(result));

                    } else {
                        view.getSkipeSessionOnFail(jsonObject.getString("errorMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeSessionOnFail(error);
            }
        });
    }

    public void setRemind() {
        // A POST with null params and only the token headers.
        HttpHelper.getInstance().post("https://api.shop.example/bbs/spike-goods/remind", null, getHeadToken(), new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if ("ok".equals(jsonObject.getString("result"))) {
                        // On success the server's "errorMsg" text is passed on as the message; a
                        // response without that key throws JSONException and ends in the catch
                        // with no view call.
                        view.setRemindSuccess(jsonObject.getString("errorMsg"));

                    } else {
                        view.getSkipeSessionOnFail(jsonObject.getString("errorMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeSessionOnFail(error);
            }
        });
    }

    public void getSecKillRemindStatus() {
        HttpHelper.getInstance().post("https://api.shop.example/bbs/spike-goods/remind-status", null, getHeadToken(), new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if ("ok".equals(jsonObject.getString("result"))) {
                        // "object" must be a boolean or a string that org.json can coerce, such as
                        // "true"; anything else throws, and nothing reaches the view.
                        view.setRemindStatus(jsonObject.getBoolean("object"));

                    } else {
                        view.getSkipeSessionOnFail(jsonObject.getString("errorMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeSessionOnFail(error);
            }
        });
    }

}
