/*
 * Declares two product-detail fetches, one narrowed by propertyCollection, plus add and delete
 * calls. Delete takes a list, so several go in one call, and all results arrive through
 * IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.index;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;
import java.util.List;

public interface ProductDetailNewModel {
    void getProductDetail(String productNumber, IHttpCallBack httpCallBack);
    void getProductDetail(String productNumber, String propertyCollection, IHttpCallBack httpCallBack);
    void addProductCollect(String propertyCollection, IHttpCallBack httpCallBack);
    void deleteProductCollect(List<String> propertyCollection, IHttpCallBack httpCallBack);
}
