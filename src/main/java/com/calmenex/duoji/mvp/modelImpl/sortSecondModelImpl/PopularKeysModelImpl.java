/*
 * Fetches the popular search keywords: popularKeysRequest builds parameters with no body, and
 * getPopularKeys forwards whatever parameters it receives, plus the callback, to NetUtil.get
 * without changing them.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.calmenex.duoji.mvp.model.sortSecondModel.PopularKeysModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 人气热销搜索关键字
 */

public class PopularKeysModelImpl implements PopularKeysModel {
    @Override
    public void getPopularKeys(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }

    //人气热销搜索关键字数据请求
    public static RequestParams popularKeysRequest(){
        return new RequestParams("https://app.shop.example//characteristic/popularKeys");
    }
}
