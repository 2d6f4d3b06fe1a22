package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.homeModel.HomeModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class HomeModeImpl extends ModelParams implements HomeModel {
    @Override
    public void getIndexInviteAd(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get(Host.INDEX_INVITE_AD, null, getHeadToken(), iHttpCallBack);
    }

    /**
     * Home page request: day 0 loads the first home page, day 1 its v2 feed; the token header is
     * attached only when a token is held.
     */
    @Override
    public void getHomeData(int day, IHttpCallBack commonBack) {
        String url = day == 1 ? Host.HOMEPAGE_V2 : "https://api.mall.example/homepage";
        HttpHelper.getInstance().get(url, null, getHeadToken(), commonBack);
    }
}
