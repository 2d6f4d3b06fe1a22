/*
 * Pages through integral records. requestGetDkpRecords packs customerId, a page size of 10 and
 * pageNum into JSON sent as the form parameter data, and getDkpRecords sends it through
 * NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.DkpRecordsModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class DkpRecordsModelImpl implements DkpRecordsModel {
    @Override
    public void getDkpRecords(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestGetDkpRecords(int customerId, int pageNum) {
        RequestParams params = new RequestParams("https://api.shop.example//integral/records");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customerId", customerId);
        jsonObject.put("size", 10);
        jsonObject.put("page", pageNum);
        // No token header is set here; the customer is identified only by customerId inside the
        // data parameter.
        params.addBodyParameter("data", jsonObject.toJSONString());
        return params;
    }
}
