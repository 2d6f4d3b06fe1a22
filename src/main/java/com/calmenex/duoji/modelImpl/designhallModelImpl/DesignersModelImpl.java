/*
 * Builds and sends paged designer-list requests. requestDesigners composes the query string and
 * the token header, and getDesigners hands the result to NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.DesignersModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 设计师列表
 */
public class DesignersModelImpl implements DesignersModel {

    @Override
    public void getDesigners(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }
    public static RequestParams requestDesigners(int type,int pageSize,int page) {
        String url="";
        // A type of -1 or below omits the type filter. For example, type 2, pageSize 20 and page 1
        // give limit=20&page=1&type=2, while type -1 gives limit=20&page=1. Unlike the works list,
        // the page size here comes from the caller.
        if(type>-1){
            url="https://api.shop.example/designer/designer?limit="+pageSize+"&page="+page+"&"+"type="+type;
        }else{
            url="https://api.shop.example/designer/designer?limit="+pageSize+"&page="+page;
        }
        RequestParams params=new RequestParams(url);
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
