/*
 * Fetches one designer's details by GET with the id in the path, so id 42 gives .../designer/42;
 * no params are sent beside the inherited getHeadToken() result.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerDetailModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:设计师详情实现接口
 */

public class DesignerDetailModelImpl extends ModelParams implements DesignerDetailModel {
    @Override
    public void getDesigners(int id,IHttpCallBack callBack) {

        HttpHelper.getInstance().get("https://api.shop.example/designer" + "/" + id, null, getHeadToken(), callBack);

    }
}
