/*
 * Requests one page of design works, ten per page, from the designer works endpoint, optionally
 * narrowed to one designer, and hands the response to the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.DesignWorksModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:作品集获取实现接口
 */

public class DesignWorksModelImpl extends ModelParams implements DesignWorksModel {

    @Override
    public void getDesignWorks(int designerId,int page,IHttpCallBack callBack) {

        // A designerId of -1 or below drops the filter: designerId=5, page=2 gives
        // ...?designerId=5&limit=10&page=2, while -1 gives ...?limit=10&page=2.
        String url=designerId>-1?
                "https://api.shop.example/designer/works?designerId="+designerId+"&limit=10&page="+page: "https://api.shop.example/designer/works?limit=10&page="+page;
        HttpHelper.getInstance().get(url, null,getHeadToken(), callBack);
    }

}
