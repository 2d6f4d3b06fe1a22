/*
 * Fetches one product's details: requestParamsToProduct wraps the product id in a JSON object sent
 * as the data parameter, and getProductById sends those params with NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.wingmanModel.ProductModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ProductModelImpl implements ProductModel{

    @Override
    public void getProductById(String id, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(requestParamsToProduct(id),commonStringCallBack);
    }


    /**
     * 获取商品详情
     * @param id 商品id
     */
    public static RequestParams requestParamsToProduct(String id){
        String url = "https://api.shop.example//product/detail";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        // For id "15" the data parameter is {"productId":"15"}; the id stays a JSON string because
        // it is put as given.
        object.put("productId",id);
        params.addBodyParameter("data", JSON.toJSONString(object));
        return params;
    }

}
