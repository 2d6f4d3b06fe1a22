/*
 * Declares one request taking four int arguments, so the compiler cannot catch them passed in the
 * wrong order.
 */
package com.calmenex.duoji.mvp.model.publicModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//获取推荐商品：
public interface RecommendModel {
    void getRecommend(int id, int limit, int page, int sourcrId,IHttpCallBack callBack);
}
