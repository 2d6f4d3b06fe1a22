/*
 * Has two callback pairs, one for fetching browse records and one for deleting them. Each success
 * passes a raw JSONObject and each failure passes a message string, so implementers handle the two
 * results separately.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface BrowseRecordsView {
    void getBrowseRecordsOnSuccess(JSONObject object);

    void getBrowseRecordsOnFail(String msg);

    void deleteBrowseRecordsOnSuccess(JSONObject object);

    void deleteBrowseRecordsOnFail(String msg);
}
