/*
 * Gathers the flash-sale requests: the session list, the items of one session, the cart count and
 * product details. Each is a GET with getHeadToken's options whose reply goes straight to the
 * given callback. Implementing both SkipeModel and CartNumModel lets one object serve callers of
 * either interface. No state is kept between calls, so they may be made in any order.
 */
package com.calmenex.duoji.mvp.modelImpl.skipeModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.cartModel.CartNumModel;
import com.calmenex.duoji.mvp.model.skipeModel.SkipeModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 秒杀列表
 */

public class SkipeModelImpl extends ModelParams implements SkipeModel, CartNumModel {
    @Override
    public void getSkipeList(int id, IHttpCallBack iHttpCallBack) {
        String params = "https://api.store.example/product/" + "rushTime/" + id;
        // An id of 0 selects the current session, so the path ends in "current" instead of a
        // number; for example, id 5 gives rushTime/5 but id 0 gives rushTime/current.
        if (id == 0) {
            params = "https://api.store.example/product/" + "rushTime/current";
        }
        HttpHelper.getInstance().get(params, null, getHeadToken(), iHttpCallBack);
    }

    @Override
    public void getSkipeSesstion(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/product/" + "rushTime", null, getHeadToken(), iHttpCallBack);
    }

    @Override
    public void getCartNum(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/user/" + "cart/count", null, getHeadToken(), iHttpCallBack);
    }

    //商品详情
    public void getProductDetail(String productId, IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/product/" +productId+"/newDetail", null, getHeadToken(), iHttpCallBack);
    }

    //多选属性的商品详情
    public void getProductDetail(String productId,String productProperty, IHttpCallBack iHttpCallBack) {
        // The property string is appended without URL encoding, so callers must pass text that is
        // already valid in a query.
        String params = "https://api.store.example/product/"+productId+"/newDetail"+"?propertyCollection="+productProperty;
        HttpHelper.getInstance().get(params, null, getHeadToken(), iHttpCallBack);
    }

    public void getSecKillData(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/" + "bbs/spike-goods/list", null, getHeadToken(), iHttpCallBack);
    }
}
