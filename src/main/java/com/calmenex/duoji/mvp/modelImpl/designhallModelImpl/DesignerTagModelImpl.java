/*
 * Loads the designer tag list with a single GET that has no parameters. Only the inherited
 * getHeadToken() result goes along, and the response is handed straight to the callback.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerTagModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:获取设计师领域实现接口
 */

public class DesignerTagModelImpl extends ModelParams implements DesignerTagModel {

    @Override
    public void getDesignerTag(IHttpCallBack callBack) {

        HttpHelper.getInstance().get("https://api.shop.example/designer/tag", null, getHeadToken(), callBack);
    }
}
