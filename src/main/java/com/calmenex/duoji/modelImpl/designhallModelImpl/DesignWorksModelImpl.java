/*
 * Builds and sends the paged request for one designer's works. requestWorks assembles the URL and
 * the optional token header, and getDesignWorks hands the finished params to NetUtil.get along
 * with the caller's callback.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.DesignWorksModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 设计师的作品列表
 */
public class DesignWorksModelImpl implements DesignWorksModel {

    @Override
    public void getDesignWorks(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }

    public static RequestParams requestWorks(int designerId,int page) {
        String url="";
        // A designerId of -1 or below drops the filter. For example, designerId 7 and page 2 give
        // designerId=7&limit=10&page=2, while -1 gives limit=10&page=2. The page size is fixed at
        // 10.
        if(designerId>-1){
            url="https://api.shop.example/designer/works?designerId="+designerId+"&limit=10&page="+page;
        }else{
            url="https://api.shop.example/designer/works?limit=10&page="+page;
        }
        RequestParams params=new RequestParams(url);
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

}
