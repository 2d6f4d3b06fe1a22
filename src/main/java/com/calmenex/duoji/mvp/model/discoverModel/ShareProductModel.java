/*
 * Declares a product share taking plain IDs, text and image strings rather than RequestParams.
 */
package com.calmenex.duoji.mvp.model.discoverModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import java.util.List;

public interface ShareProductModel {

    void shareProduct(String customerId, String productId, String content, List<String> images, CommonStringCallBack callBack);
}
