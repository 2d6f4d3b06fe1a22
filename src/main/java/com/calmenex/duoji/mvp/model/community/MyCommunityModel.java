package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface MyCommunityModel {
    /**
     * The overloads order gender and playType differently, and both are ints, so a swap still
     * compiles.
     */
    void getMyCommunity(int playType, int gender, int type, IHttpCallBack callback);

    void getMyCommunity(int gender, int playType, IHttpCallBack callback);
    void deleteCommunity(List<Integer> ids, IHttpCallBack callback);
}
