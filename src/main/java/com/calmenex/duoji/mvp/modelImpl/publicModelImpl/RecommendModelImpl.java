/*
 * Loads one page of recommended products for a homepage section: the section id goes in the path,
 * page and limit go in the query, and it is sent as a GET with getHeadToken's options.
 */
package com.calmenex.duoji.mvp.modelImpl.publicModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.publicModel.RecommendModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 推荐商品
 */

public class RecommendModelImpl extends ModelParams implements RecommendModel {
    @Override
    public void getRecommend(int id, int limit, int page, int sourcrId, IHttpCallBack iHttpCallBack) {
        String params = "https://api.store.example/setting/homepage/"+id+"/recommend?page="+page+"&limit="+limit;
        // A value of -1 leaves sourceId out; any other value, such as 7, appends &sourceId=7.
        if (sourcrId!=-1){
            params = params+"&sourceId="+sourcrId;
        }
        HttpHelper.getInstance().get(params, null, getHeadToken(), iHttpCallBack);
    }
}
