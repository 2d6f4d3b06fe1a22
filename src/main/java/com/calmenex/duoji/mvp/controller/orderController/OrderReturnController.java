/*
 * Connects a returns and refunds screen to its model. Each public method hands its arguments to an
 * OrderReturnModel together with an anonymous IHttpCallBack. That callback either parses a
 * successful response with fastjson and reports it to the OrderReturnView, or passes the error
 * string on unchanged. The view is fixed in the constructor and the model is created with the
 * field, so one controller serves one view for its whole lifetime. Nothing is awaited, and results
 * arrive only through the view callbacks.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.OrderReturnEntity;
import com.calmenex.duoji.mvp.model.orderModel.OrderReturnModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderReturnModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/* 申请退货退款 */
public class OrderReturnController {
    /**
     * 退货
     */
    public static final String reuturn_exchange_type_return="RETURN";
    /**
     * 换货
     */
    public static final String reuturn_exchange_type_exchange="EXCHANGE";
    /**
     * 退款
     */
    public static final String reuturn_exchange_type_refund="REFUND";

    private OrderReturnView orderReturnView;
    /**
     * Each controller builds its own OrderReturnModelImpl rather than receiving one, so using a
     * different model means changing this line.
     */
    private OrderReturnModel orderReturnModel= new OrderReturnModelImpl();

    public OrderReturnController(OrderReturnView orderReturnView) {
        this.orderReturnView = orderReturnView;
    }

    /**
     * 申请退货退款
     * @param requestEntity
     */
    public void requestOrderReturn(OrderReturnEntity requestEntity){
        orderReturnModel.requestOrderReturn(requestEntity, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                JSONObject object=JSON.parseObject(response);
                // Only the success flag of the parsed response reaches the view, so any other
                // fields in the response are not passed on from here.
                orderReturnView.requestOrderReturnOnSuccess(object.getBoolean("success"));
            }

            @Override
            public void onErrorBack(String error) {
                orderReturnView.requestOrderReturnOnFail(error);
            }
        });
    }

    /**
     * 申请退货
     * @param orderNumber
     * @param detailId
     * @param reason
     * @param count
     * @param pics
     */
    public void applyOrderReturn(String orderNumber,int detailId,String reason,String count,List<String>pics,String type,String ReturnReason,boolean change){
        // In this return-only variant the contact name, phone and address are sent as null, while
        // the overload below forwards real values for them.
        orderReturnModel.applyOrderReturn(orderNumber, detailId, reason, count, pics, type, ReturnReason, null, null,null,change, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                JSONObject object=JSON.parseObject(response);
                // Unlike requestOrderReturn, this passes the whole parsed object to the view,
                // which must read the result fields itself.
                orderReturnView.applyReturnOnSuccess(object);
            }

            @Override
            public void onErrorBack(String error) {
                orderReturnView.applyReturnOnFail(error);
            }
        });
    }
    /**
     * 申请换货
     * @param orderNumber
     * @param detailId
     * @param reason
     * @param count
     * @param pics
     * @param type
     * @param ReturnReason
     * @param realName
     * @param phone
     * @param address
     */
    public void applyOrderReturn(String orderNumber,int detailId,String reason,String count,List<String>pics,String type,String ReturnReason,String realName,String phone,EditAddressRequestEntity address,boolean change){
        // This makes the same model call as the return overload, with realName, phone and address
        // filled in. Both overloads report through the same applyReturnOnSuccess and
        // applyReturnOnFail callbacks, so the view cannot tell which overload issued a given
        // request.
        orderReturnModel.applyOrderReturn(orderNumber, detailId, reason, count, pics, type, ReturnReason,realName,phone,address,change, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                JSONObject object=JSON.parseObject(response);
                orderReturnView.applyReturnOnSuccess(object);
            }

            @Override
            public void onErrorBack(String error) {
                orderReturnView.applyReturnOnFail(error);
            }
        });
    }
}
