/*
 * Drives the cart list screen: loading the cart, deleting entries, changing an entry's number,
 * toggling selection and checking whether selected entries can be bought. Each method posts a
 * Runnable to the Handler bound in the constructor. The Runnable builds a request with a static
 * factory and passes it to the CartListModel with a CommonStringCallBack. The callback forwards
 * the parsed JSONObject or the error message to the CartListView method named after the operation.
 * No results are kept here; every response goes straight to the view.
 */
package com.calmenex.duoji.controller.cartController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.cartModel.CartListModel;
import com.calmenex.duoji.modelImpl.cartModelImpl.CartListModelImpl;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderMoneyInfoModelImpl;
import com.calmenex.duoji.uiView.cartView.CartListView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.ArrayList;
import java.util.List;

public class CartListController {
    /**
     * Shared by all five operations, including isCanBuy, which sends its request through this
     * model's checkCart.
     */
    private CartListModel cartListModel=new CartListModelImpl();
    private CartListView cartListView;
    private Handler handler;

    /**
     * The Handler is bound to the Looper of the constructing thread, so the constructor must run
     * on a thread that has one, usually the main thread.
     */
    public CartListController(CartListView cartListView){
        this.cartListView=cartListView;
        handler=new Handler();
    }

    public void getCartList(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // requestGetCartList takes no arguments, so whatever identifies the cart must come
                // from inside that factory; this method only relays the parsed result.
                cartListModel.getCartList(CartListModelImpl.requestGetCartList(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        JSONObject jsonObject= JSON.parseObject(response);
                        cartListView.getCartListOnSuccess((jsonObject));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        cartListView.getCartListOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
    /**
     * The list is captured by the Runnable and read by requestDeleteCart only when the posted task
     * runs. Any change the caller makes to the list after deleteCart returns, but before the task
     * runs, therefore ends up in the request.
     */
    public void deleteCart(final List<Integer> shoppingChrtIds){
        handler.post(new Runnable() {
            @Override
            public void run() {
                cartListModel.deleteCart(CartListModelImpl.requestDeleteCart(shoppingChrtIds), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        JSONObject jsonObject= JSON.parseObject(response);
                        cartListView.deleteCartOnSuccess((jsonObject));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        cartListView.deleteCartOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
    /**
     * Goes through the model's addNumCart rather than an add-to-cart call. cartId and num are
     * passed unchanged to requestAddCart, and the outcome goes to addCartOnSuccess or
     * addCartOnFail.
     */
    public void addCart(final int cartId, final int num){
        handler.post(new Runnable() {
            @Override
            public void run() {
                cartListModel.addNumCart(CartListModelImpl.requestAddCart(cartId, num), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        JSONObject jsonObject= JSON.parseObject(response);
                        cartListView.addCartOnSuccess((jsonObject));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        cartListView.addCartOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
    /**
     * selectType, cartId and cartSelect are passed to requestCheckCart as given; no range or
     * consistency check is done at this level.
     */
    public void checkCart(final int selectType,final int cartId,final boolean cartSelect){
        handler.post(new Runnable() {
            @Override
            public void run() {
                cartListModel.checkCart(CartListModelImpl.requestCheckCart(selectType,cartId,cartSelect), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        JSONObject jsonObject= JSON.parseObject(response);
                        cartListView.checkCartOnSuccess((jsonObject));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        cartListView.checkCartOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
    /**
     * The request comes from OrderMoneyInfoModelImpl.requestGetOrderMoneyInfo, built from the
     * selected ids, and is sent through the model's checkCart method. The ArrayList is read only
     * when the posted task runs, as in deleteCart.
     */
    public void isCanBuy(final ArrayList<CharSequence> shoppingChrtIds){
        handler.post(new Runnable() {
            @Override
            public void run() {
                cartListModel.checkCart(OrderMoneyInfoModelImpl.requestGetOrderMoneyInfo(shoppingChrtIds), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        JSONObject jsonObject= JSON.parseObject(response);
                        // The result goes to isCanBuyOnSuccess, not checkCartOnSuccess, so the
                        // view can tell this reply apart even though it uses the same model
                        // method.
                        cartListView.isCanBuyOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        cartListView.isCanBuyOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
}
