/*
 * Fetches one work's detail. requestWorkDetail places the id in the URL path and adds the token
 * when present, and getWorkDetail sends it as a GET through NetUtil.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.WorkDetailModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class WorkDetailModelImpl implements WorkDetailModel {
    @Override
    public void getWorkDetail(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }

    /**
     * The id sits in the middle of the path, so 8 gives .../designer/works/8/detail. No range
     * check is made.
     */
    public static RequestParams requestWorkDetail(int id) {
        RequestParams params=new RequestParams("https://api.shop.example/designer/works/"+id+"/detail");
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
