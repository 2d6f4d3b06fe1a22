package com.calmenex.duoji.mvp.model.wingmanModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

/**
 * Searches products by keyword, one page at a time, answering through the callback.
 */
public interface SearchProductModel {
    //获取商品列表
    /**
     * @param keyword
     * @param page
     * @param callBack
     */
    void getProductModel(String keyword, int page, CommonStringCallBack callBack);
}
