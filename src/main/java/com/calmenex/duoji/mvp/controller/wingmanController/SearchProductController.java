/*
 * Runs a keyword product search for one page through SearchProductModelImpl and reports to a
 * SortLastView passed per call. The view gets the reply parsed into a fastjson JSONObject on
 * success, or the exception message on failure.
 */
package com.calmenex.duoji.mvp.controller.wingmanController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.wingmanModel.SearchProductModel;
import com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl.SearchProductModelImpl;
import com.calmenex.duoji.mvp.uiView.sortLastView.SortLastView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class SearchProductController {

    private SearchProductModel searchProductModel;

    public  SearchProductController(){
        searchProductModel = new SearchProductModelImpl();
    }
    /**
     * No Handler is used, so the model call starts during this method on the caller's thread; the
     * view is captured for this request only.
     */
    public void loadSearchProduct(String keyWords, int pageNum, final SortLastView sortLastView){
        searchProductModel.getProductModel(keyWords, pageNum, new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                sortLastView.getSortLastOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                sortLastView.getSortLastOnFail(ex.getMessage());
            }
        });
    }

}
