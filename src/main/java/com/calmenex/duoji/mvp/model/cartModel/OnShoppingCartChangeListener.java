/*
 * Callback the cart uses to report the selected total price and count as strings, plus the
 * select-all state.
 */
package com.calmenex.duoji.mvp.model.cartModel;

public interface OnShoppingCartChangeListener {
    /**
     * 商品数据发生改变的时候，通知购物车，进行金额实时显示和获取购买的数据
     * 计算购物车所有选中的商品价格
     */
    void onDataChange(String allPrice,String allNum);

    /**
     * 全选按钮状态 更改
     */
    void onSelectItem(boolean isSelectedAll);
}
