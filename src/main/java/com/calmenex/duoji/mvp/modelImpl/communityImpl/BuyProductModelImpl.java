/*
 * Fetches the community product list with one token-authenticated GET that sends no parameters and
 * passes the response straight to the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.BuyProductModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class BuyProductModelImpl extends ModelParams implements BuyProductModel {
    @Override
    public void getBuyProduct(IHttpCallBack call) {
        HttpHelper.getInstance().get("https://api.shop.example/community/product",
                null, getHeadToken(), call);
    }
}
