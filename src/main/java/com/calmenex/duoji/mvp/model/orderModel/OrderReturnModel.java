/*
 * Two void return calls that report through IHttpCallBack. applyOrderReturn takes its fields one
 * by one, including a picture list, an address entity and a change flag. requestOrderReturn takes
 * a single OrderReturnEntity instead.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.OrderReturnEntity;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;
import java.util.List;

public interface OrderReturnModel {
    void applyOrderReturn(String orderNumber, int detailId, String reason, String count, List<String> pics , String type, String ReturnReason, String realName, String phone, EditAddressRequestEntity address, boolean change, IHttpCallBack httpCallBack);
    void requestOrderReturn(OrderReturnEntity mReturnOrder, IHttpCallBack httpCallBack);
}
