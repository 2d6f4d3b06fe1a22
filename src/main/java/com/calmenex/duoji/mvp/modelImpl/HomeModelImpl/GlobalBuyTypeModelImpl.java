/*
 * Requests the global-buy type list and one global-buy detail as GETs to the mall API, passing no
 * parameters and handing each response to the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import com.calmenex.duoji.mvp.model.homeModel.GlobalBuyTypeModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Both calls are plain GETs, and neither attaches a token header.
 */
public class GlobalBuyTypeModelImpl implements GlobalBuyTypeModel {
    @Override
    public void getGlobalBuyType(IHttpCallBack callBack) {
        // The detail request below extends this same path with a slash and the id.
        String url = "https://api.mall.example/product/global";
        HttpHelper.getInstance().get(url, null, callBack);
    }

    /**
     * Example: id 3 requests .../product/global/3.
     */
    @Override
    public void getGlobalBuyDetail(int id, IHttpCallBack callBack) {
        String url = "https://api.mall.example/product/global/" + id;
        HttpHelper.getInstance().get(url, null, callBack);
    }
}
