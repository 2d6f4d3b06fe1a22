/*
 * Extends BaseView with three callback pairs: fetching browse records, deleting browse records and
 * adding a collect entry. Every success carries a JSONObject and every failure a message string.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface BrowseRecordsView extends BaseView{
    void getBrowseRecordsOnSuccess(JSONObject data);
    void getBrowseRecordsOnFail(String msg);
    void deleteBrowseRecordsOnSuccess(JSONObject data);
    void deleteBrowseRecordsOnFail(String msg);
    void addCollectOnSuccess(JSONObject data);
    void addCollectOnFail(String msg);
}
