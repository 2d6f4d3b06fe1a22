/*
 * requestAddFavorites builds the add-to-favorites request for a customer and product, and
 * addFavorites sends it through NetUtil.get to the CommonStringCallBack from the httpUtil package.
 */
package com.calmenex.duoji.mvp.modelImpl.publicModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.publicModel.FavoritesAddModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class FavoritesAddModelImpl implements FavoritesAddModel {
    @Override
    public void addFavorites(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }

    public static RequestParams requestAddFavorites(int customerId, int productId) {
        RequestParams params = new RequestParams("https://app.shop.example//collect/add");
        JSONObject param = new JSONObject();
        param.put("customerId", customerId);
        param.put("productId", productId);
        // Both ids are wrapped in one JSON object sent as the form parameter data, with no token
        // header.
        params.addBodyParameter("data", param.toJSONString());
        return params;
    }
}
