/*
 * Favourites or unfavourites a design work set. Each method POSTs a map holding just the work id,
 * with the inherited getHeadToken() result, to works/collect or works/collectCancel.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.WorkCollectModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:作品集收藏实现接口
 */

public class WorkCollectModelImpl extends ModelParams implements WorkCollectModel {


    /**
     * 作品集收藏
     * @param id
     * @param callBack
     */
    @Override
    public void workCollect(int id, IHttpCallBack callBack) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("id", id);
        HttpHelper.getInstance().post("https://api.shop.example/designer/works/collect", map, getHeadToken(), callBack);
    }
    /**
     * 作品集取消收藏
     * @param id
     * @param callBack
     */
    @Override
    public void workCancelCollect(int id, IHttpCallBack callBack) {

        // Same body as workCollect with only the path changed, so request-shape changes belong in
        // both methods.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("id", id);
        HttpHelper.getInstance().post("https://api.shop.example/designer/works/collectCancel", map, getHeadToken(), callBack);
    }
}
