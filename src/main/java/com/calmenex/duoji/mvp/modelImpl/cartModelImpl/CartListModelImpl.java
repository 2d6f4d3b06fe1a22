/*
 * Sends the cart requests: reading the cart list and its price, changing a line's count, selecting
 * lines, checking stock, deleting lines and moving them to favourites. Each call hands HttpHelper
 * its URL, an optional map body and the getHeadTokenType() headers, and the result goes to the
 * caller's callback. No state is kept between calls, so the methods can be called in any order.
 */
package com.calmenex.duoji.mvp.modelImpl.cartModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.cartModel.CartListModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class CartListModelImpl extends ModelParams implements CartListModel {
    @Override
    public void getCartPrice(IHttpCallBack callback) {
        HttpHelper.getInstance().get(Host.CART_PRICE, null, getHeadTokenType(), callback);
    }

    @Override
    public void getCartList(IHttpCallBack callBack) {
        String url = "https://api.mall.example/user/cart";
        HttpHelper.getInstance().get(url, null, getHeadTokenType(), callBack);
    }

    @Override
    public void addNumCart(int cardId, int count, IHttpCallBack callBack) {
        String url = "https://api.mall.example/user/cart/cartCount";
        ArrayMap<String, Object> para = new ArrayMap<>();
        // The key is cartId even though the parameter is named cardId.
        para.put("cartId", cardId);
        para.put("count", count);
        HttpHelper.getInstance().post(url, para, getHeadTokenType(), callBack);
    }

    @Override
    public void checkCart(int selectType, int cartId, boolean cartSelect, IHttpCallBack callBack) {
        String url = "https://api.mall.example/user/cart/optCart";
        ArrayMap<String, Object> para = new ArrayMap<>();
        // selectType 0 leaves cartId out of the body, and any other value sends it. Example:
        // selectType 0 with cartSelect true posts only selectType 0 and cartSelect true.
        if (selectType != 0)
            para.put("cartId", cartId);
        para.put("selectType", selectType);
        para.put("cartSelect", cartSelect);
        HttpHelper.getInstance().post(url, para, getHeadTokenType(), callBack);
    }

    /**
     * Checks that the given cart lines can be bought (stock check before settling).
     */
    @Override
    public void checkCart(ArrayList<CharSequence> cartIds, List<String> checkIds, IHttpCallBack callBack) {
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("cartIds", cartIds);
        HttpHelper.getInstance().post(Host.USER_ORDER_CHECKREPERTORY, para, getHeadTokenType(), callBack);
    }

    @Override
    public void deleteCart(List<Integer> shoppingChrtIds, IHttpCallBack callBack) {
        String url = "https://api.mall.example/user/cart?remove";
        ArrayMap<String, Object> para = new ArrayMap<>();
        // The list is turned into an array before it goes in the body. An empty list sends an
        // empty array, and a null list throws NullPointerException here before any request is
        // made.
        para.put("cartIds", shoppingChrtIds.toArray());
        HttpHelper.getInstance().post(url, para, getHeadTokenType(), callBack);
    }

    /**
     * Moves the given cart lines' SKUs to the favourites.
     */
    @Override
    public void addCartCollect(List<String> cartIds, IHttpCallBack callback) {
        ArrayMap<String, Object> para = new ArrayMap<>();
        // The ids are sent under the key propertyCollections, not cartIds.
        para.put("propertyCollections", cartIds);
        HttpHelper.getInstance().post(Host.Cart.USER_COLLECT, para, getHeadTokenType(), callback);
    }
}
