package com.calmenex.duoji.modelImpl.HomeModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.homeModel.TodayNewModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class TodayNewModeImpl implements TodayNewModel {
    @Override
    public void getTypeListData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void getBannerData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }


    /**
     * New items for one type, 10 per page, e.g. topicId 4, page 2 gives
     * .../today_new/4?limit=10&page=2.
     */
    public static RequestParams getTypeList(int topicId, int pageNum) {
        String url = "https://api.mall.example/product/today_new/" + topicId + "?limit=10&page=" + pageNum;
        RequestParams params = new RequestParams(url);
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

    /**
     * Type list request; the token header is attached only when a token is held.
     */
    public static RequestParams getType() {
        String url = "https://api.mall.example/product/today_new/type";
        RequestParams params = new RequestParams(url);
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }


}
