/*
 * Lists and removes the user's product browsing history. The static builders make the requests and
 * the instance methods send them, GET for the list and POST for removal. Each request carries the
 * token from Constants.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.BrowseRecordsModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class BrowseRecordsModelImpl implements BrowseRecordsModel {

    @Override
    public void getBrowseRecords(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void deleteBrowseRecords(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    /**
     * pageNum goes into the query as given, with a fixed 10 rows per page.
     */
    public static RequestParams requestGetBrowseRecords(int pageNum) {
        RequestParams params = new RequestParams(
                "https://api.shop.example/product/seelog?page=" + pageNum +
                        "&limit=10");
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
    public static RequestParams requestDeleteBrowseRecords(List<String> ids) {
        RequestParams params = new RequestParams(
                "https://api.shop.example/product/seelog");

        JSONObject json = new JSONObject();
        json.put("productNumbers", ids.toArray());
        // removeType is 1 only when exactly one number is passed; a list of three or an empty list
        // both send 0. ids must be non-null because size and toArray are called on it.
        if (ids.size()==1){
            json.put("removeType",1);
        }else {
            json.put("removeType",0);
        }

        params.setHeader("token", Constants.TOKEN_VALUE);
        params.setBodyContent(json.toJSONString());
        return params;

    }

}
