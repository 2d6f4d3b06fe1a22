package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * Detail loads either by int id, or by String id plus page.
 */
public interface CommunityDetailModel {

    void getCommunityDetail(int communityId, IHttpCallBack callback);

    void getCommunityDetail(String communityId, int page, IHttpCallBack callback);

    /**
     * Deletion takes a list, so one item is deleted as a one-element list.
     */
    void deleteCommunityDetail(List<Integer> ids, IHttpCallBack callback);

    void setCommunityAttentionDetail(int id,boolean isAttention, IHttpCallBack callback);
}
