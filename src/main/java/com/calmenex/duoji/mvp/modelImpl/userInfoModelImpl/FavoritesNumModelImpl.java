/*
 * Fetches the count of the user's favourites with one GET that carries the getHeadToken() headers
 * from ModelParams.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.FavoritesNumModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 我的收藏数量
 */

public class FavoritesNumModelImpl  extends ModelParams implements FavoritesNumModel {


    @Override
    public void getNum(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.shop.example/user/collect/count",null,getHeadToken(),iHttpCallBack);
    }
}
