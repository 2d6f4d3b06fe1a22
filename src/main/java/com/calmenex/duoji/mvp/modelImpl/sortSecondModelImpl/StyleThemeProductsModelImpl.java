/*
 * Fetches the products of one choice-dress subject: styleThemeProducts builds the parameters by
 * serializing choiceDressSubjectId into the "data" body field, and getStyleThemeProducts forwards
 * them with the callback to NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.StyleThemeProductsModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 风格主题商品
 */

public class StyleThemeProductsModelImpl implements StyleThemeProductsModel {
    @Override
    public void getStyleThemeProducts(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }

    //风格主题商品请求
    public static RequestParams styleThemeProducts(int choiceDressSubjectId){
        RequestParams  params = new RequestParams("https://app.shop.example//choiceDress/products");
        Map<String,Integer> map = new HashMap<>();
        map.put("choiceDressSubjectId",choiceDressSubjectId);
        // For subject id 15 the field is {"choiceDressSubjectId":15}; each call creates its own
        // map and its own parameters.
        params.addBodyParameter("data", JSON.toJSONString(map));
        return params;

    }
}
