/*
 * Asks OrderNoGoodsModel about goods for an order and reports the parsed reply or the error to the
 * view. There are two ways to describe the order, a list of cart ids or one product given by
 * number, property collection and count, and both overloads report through the same two view
 * methods.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.orderModel.OrderNoGoodsModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderNoGoodsModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderNoGoodsView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;

public class OrderNoGoodsController {

    private OrderNoGoodsView view;
    private OrderNoGoodsModel model;

    public OrderNoGoodsController(OrderNoGoodsView view) {
        this.view = view;
        model = new OrderNoGoodsModelImpl();
    }

    /**
     * The cart id list is passed to the model as given; an empty list is not checked here.
     */
    public void getNoGoods(ArrayList<CharSequence> cartIds){
        model.getOrderNoGoods(cartIds, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                view.getOrderNoGoodsOnSuccess(JSON.parseObject(data));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getOrderNoGoodsOnFail(errorMsg);
            }
        });
    }

    /**
     * productNumber, propertyCollection and count are sent in place of a cart id list. count is passed unchanged.
     */
    public void getNoGoods(String productNumber,String propertyCollection,int count){
        // Same reply handling as the cart-id form, so the view cannot tell which overload a reply
        // belongs to.
        model.getOrderNoGoods( productNumber,  propertyCollection,  count, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                view.getOrderNoGoodsOnSuccess(JSON.parseObject(data));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getOrderNoGoodsOnFail(errorMsg);
            }
        });
    }

}
