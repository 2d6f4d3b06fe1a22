/*
 * Builds and posts requests to collect a work and to cancel that collection. Each static builder
 * wraps the work id in a JSON body against its own endpoint. workCollect and workCancelCollect
 * both send through NetUtil.post, so the action taken follows from which builder produced the
 * params.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.WorkCollectModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class WorkCollectModelImpl implements WorkCollectModel {
    @Override
    public void workCollect(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params,callBack);
    }

    @Override
    public void workCancelCollect(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params,callBack);
    }

    /**
     * For id 9 the body is {"id":9}, posted to works/collect. The token header is added only when
     * Constants.TOKEN_VALUE is non-empty.
     */
    public static RequestParams requestWorkCollect(int id) {
        RequestParams params=new RequestParams("https://api.shop.example/designer/works/collect");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",id);
        params.setBodyContent(jsonObject.toJSONString());
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

    /**
     * Mirrors requestWorkCollect with the same {"id":...} body, but targets works/collectCancel.
     */
    public static RequestParams requestWorkCancelCollect(int id) {
        RequestParams params=new RequestParams("https://api.shop.example/designer/works/collectCancel");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",id);
        params.setBodyContent(jsonObject.toJSONString());
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
