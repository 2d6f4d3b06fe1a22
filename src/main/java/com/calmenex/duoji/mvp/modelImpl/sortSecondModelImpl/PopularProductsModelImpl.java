/*
 * Fetches popular products for one popularTypeId: popularProductsRequest serializes the id into
 * the "data" body field, and getPopularProducts forwards those parameters and the callback to
 * NetUtil.get without changing them.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.PopularProductsModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 人气热销商品
 */

public class PopularProductsModelImpl implements PopularProductsModel {
    @Override
    public void getPopularProducts(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }

    //人气热销商品数据请求
    public static RequestParams popularProductsRequest(int popularTypeId){
        RequestParams params = new RequestParams("https://app.shop.example//characteristic/popular");
        Map<String,Integer> map = new HashMap<>();
        map.put("popularTypeId",popularTypeId);
        // For popularTypeId 2 the field holds {"popularTypeId":2}; a new map is built on each
        // call, so separately returned parameters share no state.
        params.addBodyParameter("data",JSON.toJSONString(map));
        return params;
    }
}
