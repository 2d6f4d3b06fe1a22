/*
 * Builds and sends the outfit detail and praise requests. Both static builders wrap a JSON object
 * in a form body parameter named data rather than sending raw JSON as the body. getStyleDetail and
 * doPraise both go out through NetUtil.get. Neither builder sets a token header, unlike the
 * designer-hall builders.
 */
package com.calmenex.duoji.mvp.modelImpl.classroomModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.classroomModel.StyleDetailModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class StyleDetailModelImpl implements StyleDetailModel {
    @Override
    public void getStyleDetail(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }

    @Override
    public void doPraise(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }


    /**
     * recommendId is keyed as outfitId. For example, 15 gives data={"outfitId":15}.
     */
    public static RequestParams styleDetailRequest(int recommendId) {
        RequestParams params=new RequestParams("https://api.shop.example//outfit/info");
        Map<String,Integer> map=new HashMap<>();
        map.put("outfitId",recommendId);
        params.addBodyParameter("data", JSON.toJSONString(map));
        return params;
    }

    /**
     * Here the same id is keyed as id instead, so 15 gives data={"id":15}. The JSON is built with
     * a JSONObject rather than a map.
     */
    public static RequestParams requestDoPraise(int recommendId) {
        RequestParams params=new RequestParams("https://api.shop.example//outfit/discuss");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",recommendId);
        params.addBodyParameter("data",jsonObject.toJSONString());
        return params;
    }
}
