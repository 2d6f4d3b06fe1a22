/*
 * Fetches one work set's detail by GET with the id in the path, so id 7 gives
 * .../designer/works/7/detail; no params are sent beside the inherited getHeadToken() result.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.WorkDetailModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:作品集详情实现接口
 */

public class WorkDetailModelImpl extends ModelParams implements WorkDetailModel {
    @Override
    public void getWorkDetail(int id,IHttpCallBack callBack) {

        HttpHelper.getInstance().get("https://api.shop.example/designer/works"+"/" + id+"/detail", null, getHeadToken(), callBack);

    }
}
