/*
 * Fetches one page of activity entries. The static getActivity builds a GET URL with a fixed page
 * size of 10 and the current token, and the instance getActivity sends it.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.ActivityModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ActivityModelImpl implements ActivityModel {
    @Override
    public void getActivity(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams getActivity(int page) {
        RequestParams params = new RequestParams("https://api.shop.example/action?limit=10&page=" + page);
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
