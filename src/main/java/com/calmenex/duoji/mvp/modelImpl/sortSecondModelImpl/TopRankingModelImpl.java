/*
 * Fetches the top-ranking list for the popular-sales sub-page: topRankingRequest builds parameters
 * with no body, and getTopRanking forwards the parameters and callback to NetUtil.get, so results
 * arrive through the callback.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.calmenex.duoji.mvp.model.sortSecondModel.TopRankingModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 人气热销子页面请求数据实现类
 */

public class TopRankingModelImpl implements TopRankingModel {
    @Override
    public void getTopRanking(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params,commonStringCallBack);
    }

    //人气热销请求
    public static RequestParams topRankingRequest(){
        return new RequestParams("https://app.shop.example//characteristic/top");
    }
}
