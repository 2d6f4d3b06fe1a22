/*
 * Adds products to the cart and fetches size/color, buy-now and skipe data for a CartAddView. Each
 * public method posts a Runnable to the Handler created in the constructor. That Runnable builds
 * the request with a static CartAddModelImpl factory and hands it to the CartAddModel together
 * with a CommonStringCallBack. The callback then passes either the parsed JSONObject or the error
 * message to the matching view method. The controller keeps no result state, so once it is
 * constructed its calls are independent and may be made in any order.
 */
package com.calmenex.duoji.controller.cartController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.cartModel.CartAddModel;
import com.calmenex.duoji.modelImpl.cartModelImpl.CartAddModelImpl;
import com.calmenex.duoji.uiView.cartView.CartAddView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class CartAddController {

    /**
     * One model instance per controller; all four operations send their requests through it.
     */
    private CartAddModel cartAddModel=new CartAddModelImpl();
    private CartAddView cartAddView;
    private Handler handler;
    /**
     * The no-argument Handler binds to the Looper of the thread running this constructor. The
     * controller must therefore be built on a thread that has a Looper, normally the main thread;
     * otherwise Android throws a RuntimeException.
     */
    public CartAddController(CartAddView cartAddView){
        this.cartAddView=cartAddView;
        handler=new Handler();
    }
    /**
     * Posting defers the work until the Handler's thread handles the message, so addCart returns
     * before the request is even built. The three arguments are captured as finals and passed
     * unchanged to requestAddCart.
     */
    public void addCart(final String customerId, final String productId, final int amount){
        handler.post(new Runnable() {
            @Override
            public void run() {
                cartAddModel.addCart(CartAddModelImpl.requestAddCart(customerId,productId,amount), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // fastjson parses the whole response into a JSONObject; malformed text
                        // throws here inside the callback and does not go to addCartOnFail.
                        JSONObject jsonObject= JSON.parseObject(response);
                        cartAddView.addCartOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        // Only the message reaches the view, and Throwable.getMessage() may be
                        // null; the boolean flag is seen only by the superclass call.
                        cartAddView.addCartOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
    public void getSizeColor(final String id,final String properties){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The id and properties strings are passed unchanged to requestGetSizeColor; the
                // parsed result goes to getProdectNumOnSuccess.
                cartAddModel.getSizeColor(CartAddModelImpl.requestGetSizeColor(id,properties), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        cartAddView.getProdectNumOnSuccess(JSON.parseObject(response));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        cartAddView.getProdectNumOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
    public void getBuyNow(final String number, final String property, final int count){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // number, property and count go unchanged into requestBuyNow; a failure is
                // reported through getBuyNowNumOnFail.
                cartAddModel.getBuyNow(CartAddModelImpl.requestBuyNow(number, property, count), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        cartAddView.getBuyNowOnSuccess(JSON.parseObject(response));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        cartAddView.getBuyNowNumOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
    public void getSkipeNum(final int skipeId){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The int skipeId is the only input; like the other methods, the parsed response
                // object goes straight to the view without being inspected.
                cartAddModel.getSkipeNum(CartAddModelImpl.requestSkipeNum(skipeId),new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        cartAddView.getSkipeNumOnSuccess(JSON.parseObject(response));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        cartAddView.getSkipeNumOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
}
