package com.calmenex.duoji.modelImpl.HomeModelImpl;

import com.calmenex.duoji.model.homeModel.GlobalBuyTypeModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * Both calls are plain GETs, and neither builder attaches a token header.
 */
public class GlobalBuyTypeModelImpl implements GlobalBuyTypeModel {
    @Override
    public void getGlobalBuyType(org.xutils.http.RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void getGlobalBuyDetail(org.xutils.http.RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams getGlobalBuyType() {
        String url = "https://api.mall.example/product/global";
        RequestParams params = new RequestParams(url);
        return params;
    }

    /**
     * Example: id 3 requests .../product/global/3.
     */
    public static RequestParams getGlobalBuyDetail(int id) {
        String url = "https://api.mall.example/product/global/" + id;
        RequestParams params = new RequestParams(url);
        return params;
    }
}
