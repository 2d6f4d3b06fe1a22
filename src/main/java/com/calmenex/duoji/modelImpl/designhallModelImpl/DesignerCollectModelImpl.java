/*
 * Builds and posts requests to follow and unfollow a designer. Each static builder wraps the
 * designer id in a JSON body against its own endpoint. designerCollect and designerCancelCollect
 * both send through NetUtil.post, so the endpoint reached depends on which builder made the
 * params, not on which method is called.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.DesignerCollectModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class DesignerCollectModelImpl implements DesignerCollectModel {
    @Override
    public void designerCollect(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params,callBack);
    }

    @Override
    public void designerCancelCollect(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params,callBack);
    }

    /**
     * For designerId 12 the body is {"id":12}. The token header is added only when
     * Constants.TOKEN_VALUE is non-empty.
     */
    public static RequestParams requestDesginerCollect(int designerId) {
        RequestParams params=new RequestParams("https://api.shop.example/designer/designer/collect");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",designerId);
        params.setBodyContent(jsonObject.toJSONString());
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

    /**
     * Same body shape as requestDesginerCollect, but aimed at the collectCancel endpoint.
     */
    public static RequestParams requestDesginerCancelCollect(int designerId) {
        RequestParams params=new RequestParams("https://api.shop.example/designer/designer/collectCancel");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",designerId);
        params.setBodyContent(jsonObject.toJSONString());
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
