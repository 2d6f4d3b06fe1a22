package com.calmenex.duoji.mvp.model.wingmanModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

/**
 * Fetches one product's detail by product number, answering through the callback.
 */
public interface ProductModel {
    //获取商品详情

    /**
     * 获取商品详情
     *
     * @param productNumber
     * @param callBack
     */
    void getProductById(String productNumber, CommonStringCallBack callBack);
}
