/*
 * Loads the goods list through GoodsListImpl and passes the raw response string, unparsed, to the
 * view supplied at construction. The view is called directly, without an attachment check.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.calmenex.duoji.mvp.model.userInfoModel.GoodsListModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.GoodsListImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.GoodsListView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class GoodsListController {

    private GoodsListView goodsListView;
    private GoodsListModel goodsListImpl;

    public GoodsListController(GoodsListView goodsListView){
        this.goodsListView=goodsListView;
        this.goodsListImpl=new GoodsListImpl();
    }

    public void getGoodsList(){
        // Both model arguments are empty strings here. On failure the error text is discarded,
        // because getGoodsListViewFail takes no argument.
        goodsListImpl.getGoodsList("", "", new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                goodsListView.getGoodsListViewSuccess(result);
            }
            @Override
            public void onErrorBack(String result) {
                goodsListView.getGoodsListViewFail();
            }
        });
    }
}
