/*
 * Builds the paged recommendation request for a homepage id and sends it through NetUtil.get, with
 * the reply going to the CommonStringCallBack.
 */
package com.calmenex.duoji.modelImpl.publicModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.publicModel.RecommendModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class RecommendModelImpl implements RecommendModel {
    @Override
    public void getRecommend(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams recommendRequest(int id,int limit, int page) {
        // Paging goes in the query string; for example id 3, page 2 and limit 20 give
        // homepage/3/recommend?page=2&limit=20.
        RequestParams params = new RequestParams("https://app.shop.example/homepage/" + id + "/recommend?page=" + page+"&limit="+limit);
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE))
            params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
