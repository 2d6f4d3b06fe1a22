/*
 * Declares one lookup by two String keys, orderNo and goodsId, whose order goes unchecked.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface GoodsListModel {
    void getGoodsList(String orderNo, String goodsId,IHttpCallBack callBack);
}
