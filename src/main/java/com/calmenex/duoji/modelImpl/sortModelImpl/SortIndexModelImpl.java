/*
 * Supplies the request for the basic classification data and sends it: sortIndexRequest builds
 * parameters with no body, and getSortIndex passes whatever parameters it receives, with the
 * callback, to NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.sortModelImpl;

import com.calmenex.duoji.model.sortModel.SortIndexModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class SortIndexModelImpl implements SortIndexModel {
    @Override
    public void getSortIndex(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params, commonStringCallBack);
    }

    public static RequestParams sortIndexRequest() {
        RequestParams params = new RequestParams("https://app.shop.example/product/classify/basic");
        return params;
    }
}
