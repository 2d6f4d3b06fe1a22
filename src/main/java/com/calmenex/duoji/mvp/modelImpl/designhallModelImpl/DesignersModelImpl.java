/*
 * Pages through designer listings with a GET whose limit and page come straight from the caller,
 * adding a type filter when one is given.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.DesignersModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:精选和新晋实现接口
 */

public class DesignersModelImpl extends ModelParams implements DesignersModel {
    @Override
    public void getDesigners(int type, int limit,int page, IHttpCallBack callBack) {

        // type filters the list only when it is above -1: type=0, limit=10, page=1 gives
        // ?limit=10&page=1&type=0, while type=-1 gives ?limit=10&page=1.
        String url=type>-1?
                "https://api.shop.example/designer?limit="+limit+"&page="+page+"&type="+type:
                "https://api.shop.example/designer?limit="+limit+"&page="+page;

        HttpHelper.getInstance().get(url, null, getHeadToken(),callBack);

    }
}
