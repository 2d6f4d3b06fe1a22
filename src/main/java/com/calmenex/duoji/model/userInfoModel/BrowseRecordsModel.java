/*
 * Contract pairing getBrowseRecords with deleteBrowseRecords, both taking the same shape of
 * arguments: caller-built RequestParams and a CommonStringCallBack.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface BrowseRecordsModel {
    void getBrowseRecords(RequestParams params, CommonStringCallBack commonStringCallBack);
    void deleteBrowseRecords(RequestParams params, CommonStringCallBack commonStringCallBack);
}
