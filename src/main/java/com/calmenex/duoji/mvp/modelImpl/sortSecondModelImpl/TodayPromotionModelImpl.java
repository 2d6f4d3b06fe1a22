/*
 * Fetches special-offer products for one product type code: requestGetTodayPromotion puts the code
 * into a JSON "data" body field, and getTodayPromotion forwards those parameters and the callback
 * to NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.sortSecondModel.TodayPromotionModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 今日特价
 */

public class TodayPromotionModelImpl  implements TodayPromotionModel{
    @Override
    public void getTodayPromotion(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params,commonStringCallBack);
    }

    //今日特价请求
    public static RequestParams requestGetTodayPromotion(String productTypeCode){
        RequestParams params = new RequestParams("https://app.shop.example//offers/products");
        JSONObject jsonObjectData = new JSONObject();
        //品类的类型
        jsonObjectData.put("productTypeCode",productTypeCode);
        // The code is a String, so "A1" gives {"productTypeCode":"A1"}; fastjson skips null values
        // by default, so a null code sends {}.
        params.addBodyParameter("data",jsonObjectData.toJSONString());
        return params;
    }
}
