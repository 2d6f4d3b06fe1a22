/*
 * The goods list arrives as a raw String, and failure passes no details at all.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

public interface GoodsListView{
    void getGoodsListViewSuccess(String data);
    void getGoodsListViewFail();

}
