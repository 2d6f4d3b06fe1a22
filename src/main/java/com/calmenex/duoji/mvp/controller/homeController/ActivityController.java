/*
 * Presenter for the activity page. It builds on BasePresenter, so replies go to whichever
 * IActivityView is attached. One ActivityNewModelImpl serves three requests: activity data read
 * through the project's Json helper, a coupon list, and a coupon claim. The coupon-list and
 * coupon-claim bodies are AES-decrypted with the same key before org.json or Gson reads them. Each
 * reply's outcome is taken from a "result" field compared with "ok", and any other value sends
 * errorMsg to a failure callback. Transport errors only go to the log or are dropped.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmenex.duoji.entity.ActivityCouponsBean;
import com.calmenex.duoji.entity.ActivityNewBean;
import com.calmenex.duoji.entity.ResponseBaseBean;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.ActivityNewModelImpl;
import com.calmenex.duoji.mvp.uiView.homeView.IActivityView;
import com.calmenex.duoji.utils.AESUtils.AES;
import com.calmenex.duoji.utils.Json;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityController extends BasePresenter<IActivityView> {
    private ActivityNewModelImpl activityModel;

    public ActivityController() {
        activityModel = new ActivityNewModelImpl();
    }

    public void getActivityData() {
        activityModel.getActivityData(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                // Json.fromJsonToObj is given ActivityNewBean.class as the payload type and
                // returns a ResponseBaseBean. getObject therefore carries the activity bean, which
                // the success branch casts back.
                ResponseBaseBean responseBaseBean = Json.fromJsonToObj(ActivityNewBean.class, str);
                // The body is parsed before this check, so a detached view still costs the parse
                // but receives no callback.
                if (isViewAttached()) {
                    // result is compared with the literal "ok" and case matters. "OK" or any other
                    // value takes the getDataFail path.
                    if (responseBaseBean.getResult().equals("ok")) {
                        getView().getDataSuccess((ActivityNewBean) responseBaseBean.getObject());
                    } else {
                        getView().getDataFail(responseBaseBean.getErrorMsg());
                    }
                }

            }

            @Override
            public void onErrorBack(String error) {
                // Transport errors are only logged under the tag successBack, and no view method
                // is called.
                Log.i("successBack", "onErrorBack: " + error);
            }
        });
    }

    public void getCoupons() {
        activityModel.getCouponsInfo(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                try {
                    // The coupon reply is AES-decrypted before JSON parsing. If the "result",
                    // "object" or "errorMsg" key is missing, the JSONException is printed and the
                    // view gets getDataFail.
                    JSONObject jsonObject = new JSONObject(AES.decrypt(str, "YOUR_AES_KEY_16B"));
                    if (jsonObject.getString("result").equals("ok")) {
                        Gson gson = new Gson();
                        // The object field is read as a string holding a JSON array. Gson parses
                        // it again with a TypeToken so that the List element type survives erasure
                        // and each entry becomes an ActivityCouponsBean.
                        List<ActivityCouponsBean> list = gson.fromJson(jsonObject.getString("object"), new TypeToken<List<ActivityCouponsBean>>() {
                        }.getType());
                        getView().getCouponsDataSuccess(list);
                    } else {
                        // A non-ok coupon reply uses the same getDataFail callback as activity
                        // data, so the view receives both kinds of failure in one place.
                        getView().getDataFail(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isViewAttached()) {
                        // Here the failure text is the JSONException message, not a server
                        // errorMsg.
                        getView().getDataFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onErrorBack(String error) {
                Log.i("successBack", "onErrorBack: " + error);
            }
        });
    }

    public void takeCoupons(String couponId, String userId) {
        activityModel.takeCoupons(couponId, userId, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                // Decryption and parsing happen only while a view is attached. A reply that
                // arrives after detach is not decoded at all.
                if (isViewAttached()) {
                    Gson gson = new Gson();
                    // This uses the same key as getCoupons. Only result and errorMsg of the
                    // ResponseBaseBean are read, so any payload in the reply is ignored.
                    ResponseBaseBean responseBaseBean = gson.fromJson(AES.decrypt(str, "YOUR_AES_KEY_16B"), ResponseBaseBean.class);
                    if (responseBaseBean.getResult().equals("ok")) {
                        getView().takeCouponsSuccess();
                    } else {
                        getView().takeCouponsFail(responseBaseBean.getErrorMsg());
                    }
                }
            }

            // A transport error during a claim produces neither a log line nor a view call.
            @Override
            public void onErrorBack(String error) {
            }
        });
    }
}
