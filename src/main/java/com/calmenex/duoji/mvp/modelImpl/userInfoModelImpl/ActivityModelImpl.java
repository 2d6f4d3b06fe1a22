/*
 * Fetches one page of activity entries with a GET that carries the headers from getHeadToken() in
 * ModelParams.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.ActivityModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 活动
 */

public class ActivityModelImpl extends ModelParams implements ActivityModel {

    @Override
    public void getActivity(int page, IHttpCallBack iHttpCallBack) {
        // The page size is fixed at 10 and page is appended as given, so page 2 yields
        // "?limit=10&page=2".
        HttpHelper.getInstance().get("https://api.shop.example/setting/action"+"?limit=10&page="+page,null,getHeadToken(),iHttpCallBack);
    }
}
