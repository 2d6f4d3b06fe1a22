/*
 * Offers two ways to request one page of a customer's records. getDkpRecords sends a GET through
 * HttpHelper. The static requestGetDkpRecords only builds an xUtils RequestParams for the caller
 * to send.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.DkpRecordsModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.xutils.http.RequestParams;

/**
 * 多积分数所记录
 */

public class DkpRecordsModelImpl implements DkpRecordsModel {
    @Override
    public void getDkpRecords(int customerId, int page, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Every value is sent as a string, with the page size fixed at "10". No token headers are
        // added.
        params.put("customerId",customerId+"");
        params.put("size","10");
        params.put("page",page+"");
        HttpHelper.getInstance().get("https://api.shop.example//integral/records",params,iHttpCallBack);
    }

    /**
     * 构建请求
     * @param customerId  客户id
     * @param page  页数（每页10行）
     * @return
     */
    public static RequestParams requestGetDkpRecords(int customerId,int page){
        RequestParams params = new RequestParams("https://api.shop.example//integral/records");
        // Here the values are packed into one JSON object under the body parameter "data". They
        // keep their numeric types, unlike the flat string map above.
        JSONObject info = new JSONObject();
        info.put("customerId",customerId);
        info.put("size",10);
        info.put("page",page);
        params.addBodyParameter("data",info.toJSONString());
        return params;
    }
}
