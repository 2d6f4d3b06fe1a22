/*
 * Fetches the cart item count for a CartNumView. getCartNum posts a Runnable to the Handler
 * created in the constructor; the Runnable sends the CartNumModelImpl request through the model.
 * The callback passes the parsed JSONObject, or the error message, back to the view.
 */
package com.calmenex.duoji.controller.cartController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.cartModel.CartNumModel;
import com.calmenex.duoji.modelImpl.cartModelImpl.CartNumModelImpl;
import com.calmenex.duoji.uiView.cartView.CartNumView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class CartNumController {
    private Handler handler;
    private CartNumModel model;
    private CartNumView view;
    /**
     * The model is created here rather than at its field declaration, so the Handler and the model
     * both exist once construction ends. The Handler binds to the Looper of the constructing
     * thread.
     */
    public CartNumController(CartNumView view){
        this.view=view;
        handler=new Handler();
        model=new CartNumModelImpl();
    }
    public void getCartNum(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getCartNum(CartNumModelImpl.requestCartNum(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // The raw string is parsed into a JSONObject and handed over whole;
                        // extracting the count is left to the view.
                        view.getCartNumOnSuccess(JSON.parseObject(response));
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        view.getCartNumOnFail(throwable.getMessage());
                    }
                });
            }
        });
    }
}
