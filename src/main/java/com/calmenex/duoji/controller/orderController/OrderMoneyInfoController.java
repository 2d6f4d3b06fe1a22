/*
 * Drives the checkout screen's requests: pricing for cart items, computing an order total for a
 * cart or a single product, and starting a buy-now. Each method posts a task to the Handler, which
 * sends parameters built by a static builder through the shared model. The parsed JSON reply goes
 * to a view callback. The cart-based and single-product totals share one model method and one pair
 * of view callbacks, so the view handles both the same way.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.InvoiceBean;
import com.calmenex.duoji.model.orderModel.OrderMoneyInfoModel;
import com.calmenex.duoji.modelImpl.cartModelImpl.CartAddModelImpl;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderMoneyInfoModelImpl;
import com.calmenex.duoji.uiView.orderView.OrderMoneyInfoView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.ArrayList;
import java.util.List;

public class OrderMoneyInfoController {
    /**
     * Shared by every request in this controller, including buy-now.
     */
    private OrderMoneyInfoModel orderMoneyInfoModel = new OrderMoneyInfoModelImpl();
    private OrderMoneyInfoView orderMoneyInfoView;
    private Handler handler;

    public OrderMoneyInfoController(OrderMoneyInfoView orderMoneyInfoView) {
        this.orderMoneyInfoView = orderMoneyInfoView;
        // Handler binds to the Looper of the constructing thread, which must have one.
        handler = new Handler();
    }

    /**
     * The cart ids are CharSequence values, and the list goes unchanged into
     * requestGetOrderMoneyInfo.
     */
    public void getOrderMoneyInfo(final ArrayList<CharSequence> shoppingChrtIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The reply is parsed into a generic JSONObject; the view reads the fields it
                // needs.
                orderMoneyInfoModel.getOrderMoneyInfo(OrderMoneyInfoModelImpl.requestGetOrderMoneyInfo(shoppingChrtIds), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        orderMoneyInfoView.getOrderMoneyInfoOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        orderMoneyInfoView.getOrderMoneyInfoOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * 获取结算信息
     * @param cartIds 购物车id集合
     * @param couponIds 优惠券id集合
     * @param contacts 联系人
     * @param address 地址
     * @param phone 电话
     * @param invoice 发票信息
     */
    public void getOrderAccout(final ArrayList<CharSequence> cartIds, final List<Integer> couponIds, final String contacts, final EditAddressRequestEntity address, final String phone, final InvoiceBean invoice) {
        // The builder receives the coupon list, contact, address, phone and invoice objects
        // unchanged; this controller adds no defaults for them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This overload of requestOrderCountInfo starts from cart ids, while
                // getPayOrderAccout uses the product overload.
                orderMoneyInfoModel.getOrderCountInfo(OrderMoneyInfoModelImpl.requestOrderCountInfo(cartIds, couponIds, contacts, address, phone, invoice), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        JSONObject jsonObject = JSON.parseObject(result);
                        orderMoneyInfoView.getOrderCountInfoOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        orderMoneyInfoView.getOrderCountInfoOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * A direct purchase of one product: the product number, its chosen property collection and a
     * count take the place of cart ids, while the coupon, contact, address, phone and invoice
     * arguments work as in getOrderAccout.
     */
    public void getPayOrderAccout(final String productNumber, final String propertyCollection, final int count, final List<Integer> couponIds, final String contacts, final EditAddressRequestEntity address, final String phone, final InvoiceBean invoice) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Sent through getOrderCountInfo, so the reply reaches getOrderCountInfoOnSuccess,
                // the same callback cart checkout uses.
                orderMoneyInfoModel.getOrderCountInfo(OrderMoneyInfoModelImpl.requestOrderCountInfo(productNumber, propertyCollection, count, couponIds, contacts, address, phone, invoice), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        JSONObject jsonObject = JSON.parseObject(result);
                        orderMoneyInfoView.getOrderCountInfoOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        orderMoneyInfoView.getOrderCountInfoOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Buy-now needs only a product number, property string and count.
     */
    public void getBuyNow(final String number, final String property, final int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The parameters come from the cart-add builder, but the request is sent through
                // this controller's order model.
                orderMoneyInfoModel.getBuyNow(CartAddModelImpl.requestBuyNow(number, property, count), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        orderMoneyInfoView.getBuyNowOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Failures go to getBuyNowNumOnFail, a callback separate from the success
                        // path's getBuyNowOnSuccess.
                        orderMoneyInfoView.getBuyNowNumOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
