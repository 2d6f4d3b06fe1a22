/*
 * Fetches the products of one style choice: styleExcellentProductsRequest serializes styleChoiceId
 * into the "data" body field, and getStyleExcellentProducts passes those parameters with the
 * callback to NetUtil.get. Building the parameters is separate from sending them, so the caller
 * runs the static builder first and then the instance method.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.StyleExcellentProductsModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 风格精选商品
 */

public class StyleExcellentProductsModelImpl implements StyleExcellentProductsModel {
    @Override
    public void getStyleExcellentProducts(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }

    //风格精选商品请求
    public static RequestParams styleExcellentProductsRequest(int styleChoiceId){
        RequestParams params = new RequestParams("https://app.shop.example//styleChoice/products");
        Map<String,Integer> map = new HashMap<>();
        map.put("styleChoiceId",styleChoiceId);
        // For example, id 9 gives {"styleChoiceId":9}.
        params.addBodyParameter("data", JSON.toJSONString(map));
        return params;
    }
}
