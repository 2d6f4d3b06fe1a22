/*
 * Builds and sends the navigation-info request for one navigation id. sortNavigetionRequest wraps
 * the id in a JSON body field, and the caller then hands those parameters to getSortNavigetion,
 * which forwards them with the callback to NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.sortModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.sortModel.SortNavigetionModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class SortNavigetionModelImpl implements SortNavigetionModel {
    @Override
    public void getSortNavigetion(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params,commonStringCallBack);
    }

    //分类按钮底部Navigetion
    public static RequestParams sortNavigetionRequest(int navigetionId){
        RequestParams params = new RequestParams("https://app.shop.example//navigetion/info");
        Map<String,Integer> map = new HashMap<>();
        map.put("navigetionId",navigetionId);
        // The body field "data" holds a one-key JSON string; for example, id 3 gives
        // {"navigetionId":3}.
        params.addBodyParameter("data", JSON.toJSONString(map));
        return params;
    }
}
