/*
 * Builds and sends a product search request: getProductModel hands the keyword and page number to
 * sortLastRequest, which packs them into one JSON string in the "data" body field, and NetUtil.get
 * sends it and reports back through the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.wingmanModel.SearchProductModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class SearchProductModelImpl implements SearchProductModel {
    @Override
    public void getProductModel(String keyWords, int num, CommonStringCallBack callBack) {
        // num is the page number; it reaches sortLastRequest as index and becomes the "page" key.
        NetUtil.get(sortLastRequest(keyWords,num),callBack);
    }


    /**
     * 搜索商品的请求参数，每页10条
     * @param keyWords 搜索关键词
     * @param index 页码
     */
    public static RequestParams sortLastRequest(String keyWords,int index){
        // Page size is fixed at 10, so only the keyword and page vary. Example:
        // data={"keyword":"dress","page":2,"size":10}.
        RequestParams params = new RequestParams("https://api.shop.example//product/serach");
        JSONObject object = new JSONObject();
        object.put("keyword",keyWords);
        object.put("page",index);
        object.put("size",10);
        params.addBodyParameter("data",JSON.toJSONString(object));
        return params;
    }

}
