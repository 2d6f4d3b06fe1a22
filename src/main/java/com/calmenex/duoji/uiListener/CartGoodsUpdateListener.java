/*
 * Callback that reports a new quantity for one cart item, identified by masterID.
 */
package com.calmenex.duoji.uiListener;

public interface CartGoodsUpdateListener {
    /**
     * 描述：更新商品数量（商品ID，商品数量）
     */

    void updateCartGoodsNum(String masterID,String num);
}
