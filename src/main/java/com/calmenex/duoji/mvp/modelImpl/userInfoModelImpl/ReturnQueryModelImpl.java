/*
 * Fetches the return details for one item of an order with a GET whose URL is built only from path
 * segments, sending the inherited getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.ReturnQueryModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ReturnQueryModelImpl extends ModelParams implements ReturnQueryModel {

    @Override
    public void getQuery(String orderId,int gid,IHttpCallBack iHttpCallBack) {
        // For example, orderId "A12" and gid 3 give /order/A12/3/detailReturn.
        String url = "https://shop-server.example/order/"+orderId+"/"+gid+"/detailReturn";
        HttpHelper.getInstance().get(url, null, getHeadToken(),iHttpCallBack);
    }
}
