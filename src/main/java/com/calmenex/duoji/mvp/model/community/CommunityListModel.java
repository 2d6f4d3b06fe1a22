package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface CommunityListModel {
    /**
     * The keyword overload adds a String between playType and isHot.
     */
    void getCommunityList(int type, int gender, int playType, boolean isHot, IHttpCallBack callback);

    void getCommunityList(int type, int gender, int playType, String keyword, boolean isHot, IHttpCallBack callback);

    void getCommunityListMyCollect(int playType, IHttpCallBack callback);
}
