/*
 * Asks an EchatModelImpl for a chat URL in three forms: plain, with a product card, or with an
 * order card plus product card. Every form reports through the same getEchatOnSuccess and
 * getEchatOnFail pair, with the body parsed by fastjson first. The view therefore gets identical
 * callbacks whatever kind of chat it asked for and must remember which one it started.
 */
package com.calmenex.duoji.mvp.controller.echatController;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.echatModel.EchatModel;
import com.calmenex.duoji.mvp.modelImpl.echatModelImpl.EchatModelImpl;
import com.calmenex.duoji.mvp.uiView.echatView.EchatView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class EchatController {
    private EchatModel model;
    private EchatView view;

    public EchatController(EchatView view) {
        this.view = view;
        this.model = new EchatModelImpl();
    }

    /**
     * Calls the model overload that takes only the callback, so no card fields go with this
     * request.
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
     * The six card values are forwarded by position in the same order. Swapping two of the String
     * arguments still compiles but sends the wrong fields.
     */
    public void echatToProduct(String imageUrl, String url, String title, String content,
                               int visibility, int customizeMsgType) {
        model.getEchatUrl(imageUrl, url, title, content, visibility, customizeMsgType, new IHttpCallBack() {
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
     * Order, order-detail, return and product-number fields come before the product-card fields.
     * All eleven values keep their declared order into the model call, where they are again
     * matched only by position.
     */
    public void echatToOrder(String orderId, String orderDetailId, String orderDetailReturnId, String productNumber,
                             String propertyCollection, String imageUrl, String url, String title,
                             String content, int visibility, int customizeMsgType) {
        model.getEchatUrl(orderId, orderDetailId, orderDetailReturnId, productNumber, propertyCollection, imageUrl,
                url, title, content, visibility, customizeMsgType, new IHttpCallBack() {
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
