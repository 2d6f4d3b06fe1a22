package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface CommunityListModel {
    /**
     * The keyword overload adds a String between limit and isFollow.
     */
    void getCommunityList(int interest, int page, int limit, boolean isFollow, IHttpCallBack callback);

    void getCommunityList(int interest, int page, int limit, String keyword, boolean isFollow, IHttpCallBack callback);

    void getCommunityListMyCollect(int page, IHttpCallBack callback);
}
