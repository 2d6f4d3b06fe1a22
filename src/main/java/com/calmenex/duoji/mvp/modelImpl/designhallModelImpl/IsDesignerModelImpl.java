/*
 * Asks about the current user's own designer record with a parameterless GET to designer/my,
 * carrying only the inherited getHeadToken() result and passing the reply to the callback.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.IsDesignerModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:判断是否是设计师实现接口
 */

public class IsDesignerModelImpl extends ModelParams implements IsDesignerModel {
    @Override
    public void isDesigner(IHttpCallBack callBack) {

        HttpHelper.getInstance().get("https://api.shop.example/designer/my", null,getHeadToken(), callBack);

    }

}
