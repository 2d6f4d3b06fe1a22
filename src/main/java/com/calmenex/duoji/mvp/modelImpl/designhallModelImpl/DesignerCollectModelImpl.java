/*
 * Adds a designer to the user's favourites or removes one. Both methods POST a single-entry map
 * holding the designer id, with the inherited getHeadToken() result, and differ only in the
 * endpoint path: collect versus collectCancel.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerCollectModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:设计师收藏实现接口
 */

public class DesignerCollectModelImpl extends ModelParams implements DesignerCollectModel {



    /**
     * 设计师收藏
     * @param id
     * @param callBack
     */
    @Override
    public void designerCollect(int id, IHttpCallBack callBack) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        // The id is stored as a boxed Integer, not as a string.
        map.put("id", id);
        HttpHelper.getInstance().post("https://api.shop.example/designer/collect", map, getHeadToken(), callBack);
    }
    /**
     * 取消设计师收藏
     * @param id
     * @param callBack
     */
    @Override
    public void designerCancelCollect(int id, IHttpCallBack callBack) {

        // Same body as designerCollect with only the path changed, so any change to the request
        // shape belongs in both methods.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("id", id);
        HttpHelper.getInstance().post("https://api.shop.example/designer/collectCancel", map, getHeadToken(), callBack);
    }
}
