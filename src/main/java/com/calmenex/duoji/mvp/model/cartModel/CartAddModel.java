/*
 * Declares the product-detail calls that feed the cart: size and colour choices, add to cart, the
 * limited purchase count, and buy now. Each returns nothing and reports through the IHttpCallBack
 * passed in.
 */
package com.calmenex.duoji.mvp.model.cartModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface CartAddModel {
    /**
     *  商品详情-查看尺码及颜色选择
     */
    void getSizeColor(String number, String properties, IHttpCallBack callback);
    /**
     *  商品详情-加入购物车
     */
    void addCart(String propertyCollection, String productNumber, int count, IHttpCallBack callback);
    /**
     *  商品详情-获取就购数量
     */
    void getSkipeNum(int skipeId, IHttpCallBack callback);
    /**
     *  商品详情-立即购买
     */
    void getBuyNow(String number, String property, int count, List<String> joins, IHttpCallBack callback);
}
