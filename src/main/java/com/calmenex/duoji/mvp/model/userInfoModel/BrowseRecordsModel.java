package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface BrowseRecordsModel {
    void getBrowseRecords(int type,IHttpCallBack callBack);
    /**
     * Goods ids go as a List of Strings, so one call can name several goods.
     */
    void addCollect(List<String> goodID,IHttpCallBack callBack);
    void deleteBrowseRecords(List<String> goodID, IHttpCallBack callBack);
}
