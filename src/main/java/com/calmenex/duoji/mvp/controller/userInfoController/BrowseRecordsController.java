/*
 * Presenter for the browsing-history screen, using one BrowseRecordsModel. It loads history pages,
 * deletes entries by product id and adds products to the collection. Each request has an anonymous
 * IHttpCallBack. When isViewAttached() is true, the callback parses the success text with fastjson
 * into a JSONObject for the matching view method, or forwards the failure message. When the view
 * is detached, both results are dropped.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.BrowseRecordsModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.BrowseRecordsModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.BrowseRecordsView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class BrowseRecordsController extends BasePresenter<BrowseRecordsView> {


    private BrowseRecordsModel browseRecordsModel = new BrowseRecordsModelImpl();

    /**
     * pageNo is passed through as given, so paging rules sit in the model.
     */
    public void getBrowseRecords(int pageNo){
        browseRecordsModel.getBrowseRecords(pageNo, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()){
                    getView().getBrowseRecordsOnSuccess(JSON.parseObject(results));
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().getBrowseRecordsOnFail(msg);
                }
            }
        });
    }

    /**
     * The whole list of product ids goes to the model in one request, so several records can be
     * removed at once. This method neither copies the list nor checks it for nulls or emptiness.
     */
    public void deleteBrowseRecords(List<String> productIds){
        browseRecordsModel.deleteBrowseRecords(productIds, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()){
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().deleteBrowseRecordsOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().deleteBrowseRecordsOnFail(msg);
                }
            }
        });
    }

    /**
     * Takes a list of strings, so one call can collect several items. The parsed reply is
     * forwarded whole.
     */
    public void addCollect(List<String> propertyCollections){
        browseRecordsModel.addCollect(propertyCollections, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()){
                    getView().addCollectOnSuccess(JSON.parseObject(results));
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().addCollectOnFail(msg);
                }
            }
        });
    }
}
