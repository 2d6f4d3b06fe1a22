/*
 * Fetches the products under one choiceSuperiorId. mainExcellentProductsRequest puts the id into a
 * JSON "data" body field, and getMainExcellentProducts forwards those parameters and the callback
 * to NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.MainExcellentProductsModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 精选主材商品数据获取
 */

public class MainExcellentProductsModelImpl implements MainExcellentProductsModel {
    @Override
    public void getMainExcellentProducts(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }

    //精选主材请求
    public static  RequestParams mainExcellentProductsRequest(int choiceSuperiorId){
        RequestParams params = new RequestParams("https://app.shop.example//choiceSuper/listProduct");
        Map<String,Integer> map = new HashMap<>();
        map.put("choiceSuperiorId",choiceSuperiorId);
        // For example, id 7 serializes to {"choiceSuperiorId":7}; because the argument is a
        // primitive int, it can never be null or left out.
        params.addBodyParameter("data",JSON.toJSONString(map));
        return params;
    }
}
