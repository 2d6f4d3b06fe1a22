package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface MyCommunityModel {
    void getMyCommunity(int playType, int gender, int type, IHttpCallBack callback);

    void getMyCommunity(int userId, IHttpCallBack callback);
    void deleteCommunity(List<Integer> ids, IHttpCallBack callback);
}
