/*
 * Fetches the products of one venue theme: venueThemeProductsRequest serializes themeId into the
 * "data" body field, and getVenueThemeProducts forwards those parameters and the callback to
 * NetUtil.get without altering them.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.VenueThemeProductsModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 应用空间主题商品请求
 */

public class VenueThemeProductsModelImpl implements VenueThemeProductsModel {
    @Override
    public void getVenueThemeProducts(RequestParams params, CommonStringCallBack commonStringCallBack) {
          NetUtil.get( params,  commonStringCallBack);
    }

    //应用空间主题商品请求
    public static RequestParams venueThemeProductsRequest(int themeId){
        RequestParams params = new RequestParams("https://app.shop.example//venue/themeProducts");
        Map<String,Integer> map = new HashMap<>();
        map.put("themeId",themeId);
        // For themeId 11 the field holds {"themeId":11}; a fresh map and a fresh RequestParams are
        // created on each call, so built parameters are never shared between calls.
        params.addBodyParameter("data",JSON.toJSONString(map));
        return params;
    }
}
