/*
 * Submits return, refund and exchange applications as POSTs with token headers; the type string
 * chooses both the endpoint and which body fields are sent. requestOrderReturn instead issues a
 * GET without token headers to the bare order URL, with the whole entity under "data".
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.OrderReturnEntity;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderReturnModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class OrderReturnModelImpl extends ModelParams implements OrderReturnModel {
    @Override
    public void applyOrderReturn(String orderNumber, int detailId, String reason, String count, List<String> pics
            , String type, String ReturnReason, String realName, String phone, EditAddressRequestEntity address, boolean change, IHttpCallBack httpCallBack) {

        String applyOrderReturnUrl;
        // type must be non-null because equals is called on it. "RETURN", and any value other than
        // "REFUND", put detailId in the path: order "A1", detail 7 and "RETURN" give
        // ".../order/A1/7/return". "REFUND" gives ".../order/A1/refund" and ignores detailId.
        if (type.equals("RETURN")) {
            /**
             * 退货申请
             */
            applyOrderReturnUrl = "https://api.mall.example/order/" + orderNumber + "/" + detailId + "/return";

        } else if(type.equals("REFUND")){
            /**
             * 退款申请
             */
            applyOrderReturnUrl = "https://api.mall.example/order/" + orderNumber + "/refund";

        }else{
            /**
             * 换货申请
             */
            applyOrderReturnUrl = "https://api.mall.example/order/" + orderNumber + "/" + detailId + "/change";

        }
        ArrayMap<String, Object> para = new ArrayMap<>();
        // ReturnReason is sent under "reason" and is always put for returns and exchanges, even if
        // empty, while the parameter named reason becomes the optional "message".
        if (!type.equals("REFUND")){
            para.put("reason", ReturnReason);
            //反馈图片
            if (pics != null && pics.size() > 0) {
                para.put("pics", pics);
            }
            if (!TextUtils.isEmpty(reason)) {
                //备注
                para.put("message", reason);
            }
            if (!TextUtils.isEmpty(realName)) {
                //联系人
                para.put("contact", realName);
            }
            if (!TextUtils.isEmpty(phone)) {
                //联系电话
                para.put("phone", phone);
            }
            // A non-null address adds all six change* fields together, taken from the entity
            // without per-field checks.
            if (address != null) {
                //改变的地址
                para.put("changeProvince", address.getProvince());
                para.put("changeCity", address.getCity());
                para.put("changeArea", address.getArea());
                para.put("changeStreet", address.getAddr());
                para.put("changeContact", address.getName());
                para.put("changePhone", address.getPhone());
            }
            // change becomes notReceive 1 for true or 0 for false, so the key is always present on
            // this branch; count is sent as the given string.
            if (change) {
                //是否收到货
                para.put("notReceive", 1);
            } else {
                para.put("notReceive", 0);

            }
            //数量
            para.put("count", count);
        }else {
            // Refunds send only reason, contact and phone, each only when non-empty, so a refund
            // with all three empty posts an empty map.
            if (!TextUtils.isEmpty(ReturnReason)) {
                //申请理由
                para.put("reason", ReturnReason);
            }
            if (!TextUtils.isEmpty(realName)) {
                //联系人
                para.put("contact", realName);
            }
            if (!TextUtils.isEmpty(phone)) {
                //联系电话
                para.put("phone", phone);
            }

        }

            HttpHelper.getInstance().post(applyOrderReturnUrl, para, getHeadToken(), httpCallBack);


        }

    @Override
    public void requestOrderReturn(OrderReturnEntity mReturnOrder, IHttpCallBack httpCallBack) {
        /**
         * 上传反馈参数
         */
       String url="https://api.mall.example/order/";
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("data", mReturnOrder);
        HttpHelper.getInstance().get(url, para,httpCallBack);
    }
}
