/*
 * Declares one call that follows or unfollows a user, as chosen by isAttention.
 */
package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface CommunityUserModel {
    void setUserAttention(int userId,boolean isAttention, IHttpCallBack callback);
}
