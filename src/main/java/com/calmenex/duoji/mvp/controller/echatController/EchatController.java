package com.calmenex.duoji.mvp.controller.echatController;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.echatModel.EchatModel;
import com.calmenex.duoji.mvp.modelImpl.echatModelImpl.EchatModelImpl;
import com.calmenex.duoji.mvp.uiView.echatView.EchatView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Asks for a chat URL in three forms: plain, product and order. All three report to the same pair
 * of view callbacks.
 */
public class EchatController {
    private EchatModel model;
    private EchatView view;

    public EchatController(EchatView view) {
        this.view = view;
        this.model = new EchatModelImpl();
    }

    /**
     * Calls the no-argument getEchatUrl, which ties the chat to no product or order.
     */
    public void echatToUser() {
        model.getEchatUrl(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getEchatOnSuccess(JSONObject.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getEchatOnFail(error);
            }
        });
    }


    /**
     * Product fields are forwarded in the order received. The compiler does not catch two swapped
     * String arguments, so wrong fields would be sent silently.
     */
    public void echatToProduct(String productId, String productNo, String productName, String productImgUrl,
                               int productCount, int productState) {
        model.getEchatUrl(productId, productNo, productName, productImgUrl, productCount, productState, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getEchatOnSuccess(JSONObject.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getEchatOnFail(error);
            }
        });
    }

    /**
     * Nine Strings come before two ints, and the order must match the model's getEchatUrl. A swap
     * among the Strings still compiles.
     */
    public void echatToOrder(String orderNumber, String orderTitle, String orderAmount, String orderImgur,
                             String orderNum, String orderCreateTime, String orderType, String orderShowShop,
                             String orderState, int type, int stateId) {
        model.getEchatUrl(orderNumber, orderTitle, orderAmount, orderImgur, orderNum, orderCreateTime,
                orderType, orderShowShop, orderState, type, stateId, new IHttpCallBack() {
                    @Override
                    public void successBack(String str) {
                        view.getEchatOnSuccess(JSONObject.parseObject(str));
                    }

                    @Override
                    public void onErrorBack(String error) {
                        view.getEchatOnFail(error);
                    }
                });
    }

}
