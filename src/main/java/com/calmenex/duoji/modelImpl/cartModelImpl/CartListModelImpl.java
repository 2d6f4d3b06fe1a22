package com.calmenex.duoji.modelImpl.cartModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.cartModel.CartListModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class CartListModelImpl implements CartListModel {
    @Override
    public void getCartList(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void deleteCart(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void addNumCart(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void checkCart(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void isCanBuy(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    /**
     * Cart list GET carrying the token and a JSON content type.
     */
    public static RequestParams requestGetCartList() {
        String url = "https://api.mall.example/user/cart";
        RequestParams paramsShare = new RequestParams(url);
        paramsShare.addHeader("token", Constants.TOKEN_VALUE);
        paramsShare.addHeader("Content-Type", "application/json");
        return paramsShare;
    }

    /**
     * Ids go out as a JSON array, e.g. [3, 8] gives {"cartIds":[3,8]}, and an empty list sends [].
     * A null list throws at toArray. Only the ?remove query separates this URL from the
     * add-to-cart one.
     */
    public static RequestParams requestDeleteCart(List<Integer> shoppingChrtIds) {
        String url = "https://api.mall.example/user/cart?remove";
        RequestParams paramsShare = new RequestParams(url);
        JSONObject object = new JSONObject();
        Object array[] = shoppingChrtIds.toArray();
        object.put("cartIds", array);
        paramsShare.setBodyContent(object.toJSONString());
        paramsShare.setHeader("token", Constants.TOKEN_VALUE);
        return paramsShare;
    }

    /**
     * Sends the count for one cart line, e.g. cardId 12, count 3 gives {"cartId":12,"count":3}.
     */
    public static RequestParams requestAddCart(int cardId, int count) {
        String url = "https://api.mall.example/user/cart/cartCount";
        RequestParams paramsShare = new RequestParams(url);
        JSONObject object = new JSONObject();
        object.put("cartId", cardId);
        object.put("count", count);
        paramsShare.setBodyContent(object.toJSONString());
        paramsShare.setHeader("token", Constants.TOKEN_VALUE);
        return paramsShare;
    }

    /**
     * When selectType is 0, cartId is left out of the body. Any other value sends cartId along
     * with selectType and cartSelect.
     */
    public static RequestParams requestCheckCart(int selectType, int cartId, boolean cartSelect) {
        String url = "https://api.mall.example/user/cart/optCart";
        RequestParams requestParams = new RequestParams(url);
        JSONObject object = new JSONObject();
        if (selectType != 0)
            object.put("cartId", cartId);
        object.put("selectType", selectType);
        object.put("cartSelect", cartSelect);
        requestParams.setBodyContent(object.toJSONString());
        requestParams.setHeader("token", Constants.TOKEN_VALUE);
        return requestParams;
    }
}
