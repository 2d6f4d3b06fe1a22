package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//收藏关注数量
public interface FavoritesNumModel {
    //获取收藏的数量
    void getNum(IHttpCallBack callBack);
}
