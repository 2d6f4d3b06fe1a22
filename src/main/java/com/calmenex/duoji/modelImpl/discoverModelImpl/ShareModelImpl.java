/*
 * Builds xUtils request params for a community feed, a share history list and a like toggle, and
 * sends them through NetUtil. Callers build params with a static method first, then pass them to
 * getShare, which sends a GET, or doPraise, which sends a POST. The token comes from
 * Constants.TOKEN_VALUE as it is at build time.
 */
package com.calmenex.duoji.modelImpl.discoverModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.discoverModel.ShareModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ShareModelImpl implements ShareModel {
    @Override
    public void getShare(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void doPraise(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    /**
     * Each page holds ten items. A key above zero adds a type filter, so (2, 3) gives
     * page=2&limit=10&type=3, while a key of 0 or below leaves type out.
     */
    public static RequestParams requestGetShare(int page, int key) {
        RequestParams params;
        if (key > 0) {
            params = new RequestParams("https://shop-api.example/community?page=" + page + "&limit=10&type=" + key);
        } else {
            params = new RequestParams("https://shop-api.example/community?page=" + page + "&limit=10");
        }
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

    public static RequestParams requestGetHistoryShare(int customerId, int ower) {
        RequestParams params = new RequestParams("https://shop-api.example//share/list");
        JSONObject jsonObject = new JSONObject();
        // -1 means no customer, so the body then holds owner from ower instead. Exactly one of the
        // two keys is sent.
        if (customerId != -1) {
            jsonObject.put("customerId", customerId);
        } else {
            jsonObject.put("owner", ower);
        }
        params.addBodyParameter("data", jsonObject.toJSONString());
        return params;
    }

    public static RequestParams requestDoPraise(int id, boolean isPraise) {
        RequestParams params = new RequestParams("https://shop-api.example/community/" + id + "/like");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("likeCommunity", isPraise);
        params.setBodyContent(jsonObject.toJSONString());
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

}
