/*
 * Declares a paged fetch and two batch calls, each taking a List<String>, all void with a
 * callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface BrowseRecordsModel {
    void getBrowseRecords(int page,IHttpCallBack callBack);
    void addCollect(List<String> propertyCollections,IHttpCallBack callBack);
    void deleteBrowseRecords(List<String> productNumbers, IHttpCallBack callBack);
}
