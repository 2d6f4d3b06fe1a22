/*
 * Gathers the order-pricing and checkout requests for one OrderMoneyInfoView. The getOrderAccout
 * and getPayOrderAccout overloads do not pass their arguments on one by one: each builds a single
 * request through the static OrderMoneyInfoModelImpl.requestMap and sends it to getOrderCountInfo,
 * and all four report through getOrderCountInfoOnSuccess and getOrderCountInfoOnFail. The
 * cart-based forms take cart ids; the pay forms take one productId, skuId and productCount.
 * getOrderMoneyInfo and getBuyNow share one success method but use different fail methods.
 * setUserIdCard is the only method that gives the view the raw reply string instead of a parsed
 * JSONObject.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.InvoiceBean;
import com.calmenex.duoji.mvp.model.orderModel.OrderMoneyInfoModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderMoneyInfoModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderMoneyInfoView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class OrderMoneyInfoController {

    /**
     * Created at field initialisation and never replaced; every request from this controller goes
     * through this one instance.
     */
    private OrderMoneyInfoModel orderMoneyInfoModel = new OrderMoneyInfoModelImpl();
    private OrderMoneyInfoView orderMoneyInfoView;

    public OrderMoneyInfoController(OrderMoneyInfoView orderMoneyInfoView) {
        this.orderMoneyInfoView = orderMoneyInfoView;
    }

    /**
     * cartIds and couponIds are passed to the model as given.
     */
    public void getOrderMoneyInfo(ArrayList<CharSequence> cartIds , List<String> couponIds){
        orderMoneyInfoModel.getOrderMoneyInfo(cartIds,couponIds, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderMoneyInfoView.getOrderMoneyInfoOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderMoneyInfoView.getOrderMoneyInfoOnFail(errorMsg);
            }
        });
    }

    /**
     * The cart-based checkout form; couponName, remark, address, paytype, bean, userCoupon and
     * userPoints all go into the request built by requestMap.
     */
    public void getOrderAccout(ArrayList<CharSequence> cartIds , List<String> couponName , String remark ,
                               EditAddressRequestEntity address, String paytype , InvoiceBean bean, String userCoupon , String userPoints){
        // requestMap turns all the arguments into one value before the model is called, so any
        // change to which fields are sent belongs in requestMap, not here.
        orderMoneyInfoModel.getOrderCountInfo(OrderMoneyInfoModelImpl.requestMap(cartIds,couponName,remark,address,paytype,bean,userCoupon,userPoints), new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderMoneyInfoView.getOrderCountInfoOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderMoneyInfoView.getOrderCountInfoOnFail(errorMsg);
            }

        });
    }

    /**
     * Same as the eight-argument form but also passes orderMasterType and extra to the
     * ten-argument requestMap.
     */
    public void getOrderAccout(ArrayList<CharSequence> cartIds , List<String> couponName , String remark ,
                               EditAddressRequestEntity address, String paytype , InvoiceBean bean, String userCoupon , String userPoints, String orderMasterType,String extra){
        orderMoneyInfoModel.getOrderCountInfo(OrderMoneyInfoModelImpl.requestMap(cartIds,couponName,remark,address,paytype,bean,userCoupon,userPoints,orderMasterType, extra), new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderMoneyInfoView.getOrderCountInfoOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderMoneyInfoView.getOrderCountInfoOnFail(errorMsg);
            }

        });
    }

    /**
     * Checkout for one product instead of a cart: productId, skuId and productCount take the place
     * of cartIds, and the reply goes to the same view methods as getOrderAccout.
     */
    public void getPayOrderAccout(String productId,String skuId,int productCount,List<String> couponName , String remark ,
                               EditAddressRequestEntity address, String paytype , InvoiceBean bean, String userCoupon , String userPoints){
        orderMoneyInfoModel.getOrderCountInfo(OrderMoneyInfoModelImpl.requestMap( productId,skuId,productCount ,couponName,remark,address,paytype,bean,userCoupon,userPoints), new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderMoneyInfoView.getOrderCountInfoOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderMoneyInfoView.getOrderCountInfoOnFail(errorMsg);
            }

        });
    }

    /**
     * Single-product form that also passes orderMasterType and extra to requestMap.
     */
    public void getPayOrderAccout(String productId,String skuId,int productCount,List<String> couponName , String remark ,
                                  EditAddressRequestEntity address, String paytype , InvoiceBean bean, String userCoupon , String userPoints, String orderMasterType,String extra){
        orderMoneyInfoModel.getOrderCountInfo(OrderMoneyInfoModelImpl.requestMap( productId,skuId,productCount ,couponName,remark,address,paytype,bean,userCoupon,userPoints,orderMasterType,extra), new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderMoneyInfoView.getOrderCountInfoOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderMoneyInfoView.getOrderCountInfoOnFail(errorMsg);
            }

        });
    }


    /**
     * Sends a single product by number and property collection with a count and coupon ids, in
     * place of a cart id list.
     */
    public void getBuyNow(String productNumber , String propertyCollection , int count , List<String> couponIds){
        orderMoneyInfoModel.getBuyNow(productNumber,propertyCollection,count,couponIds, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                // A successful reply goes to getOrderMoneyInfoOnSuccess, the same method
                // getOrderMoneyInfo uses, so the view handles both replies in one place.
                orderMoneyInfoView.getOrderMoneyInfoOnSuccess(JSON.parseObject(data));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                // Failure goes to getBuyNowNumOnFail rather than getOrderMoneyInfoOnFail, so a
                // failure here can be told apart from a getOrderMoneyInfo failure even though
                // successes cannot.
                orderMoneyInfoView.getBuyNowNumOnFail(errorMsg);
            }
        });
    }

    /**
     * Sends a real name and ID card number to the model and reports the result to the view.
     */
    public void setUserIdCard(String realName,String idCard) {
        orderMoneyInfoModel.setUserIdCard(realName, idCard, new IHttpCallBack() {
            @Override
            public void successBack(String s) {
                // The reply is passed on as the raw string with no JSON parsing, so the view must
                // read it itself.
                orderMoneyInfoView.setUserIdCardOnSuccess(s);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderMoneyInfoView.setUserIdCardOnFail(errorMsg);
            }
        });
    }
}
