/*
 * Declares the cart screen's server calls: list and total price, quantity change, selecting items,
 * deleting, and moving items to favourites. Each returns nothing and reports through its
 * IHttpCallBack. The checkCart overloads differ by arguments: one takes a single cartId with
 * flags, the other takes id lists.
 */
package com.calmenex.duoji.mvp.model.cartModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public interface CartListModel {
    /**
     * 购物车-价格
     */
    void getCartPrice(IHttpCallBack callback);
    /**
     * 购物车-列表
     */
    void getCartList(IHttpCallBack callback);
    /**
     * 购物车-修改数量
     */
    void addNumCart(int id,int quantity, IHttpCallBack callback);
    /**
     * 购物车-选中
     */
    void checkCart(int selectType,int cartId, boolean cartSelect,IHttpCallBack  callback);
    /**
     * 购物车-选中多个
     */
    void checkCart(ArrayList<CharSequence> cartIds, List<String> checkIds, IHttpCallBack callback);
    /**
     * 购物车-删除
     */
    void deleteCart(List<Integer> ids, IHttpCallBack callback);
    /**
     * 购物车-收藏
     */
    void addCartCollect(List<String> cartIds, IHttpCallBack callback);

}
