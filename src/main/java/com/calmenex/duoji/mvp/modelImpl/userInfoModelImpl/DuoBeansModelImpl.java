/*
 * Fetches one page of the user's point records with a GET that carries the getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.DuoBeansModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 多豆
 */

public class DuoBeansModelImpl extends ModelParams implements DuoBeansModel {
    @Override
    public void getDouBeans(int page, IHttpCallBack iHttpCallBack) {
        // The page size is fixed at 10, so page 3 yields "?page=3&limit=10".
        HttpHelper.getInstance().get("https://api.shop.example/user/point"+"?page="+page+"&limit=10",null,getHeadToken(),iHttpCallBack);
    }
}
