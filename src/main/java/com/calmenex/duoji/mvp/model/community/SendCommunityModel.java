package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface SendCommunityModel {
    /**
     * This overload sends image strings, a playType and a productId.
     */
    void sendCommunity(int playType, String Title, String text, List<String> images, String productId, IHttpCallBack callback);

    /**
     * This overload sends EditImageBean entries and has no playType or productId.
     */
    void sendCommunity(String Title,String Content, List<EditImageBean> bitmaps, IHttpCallBack iHttpCallBack);

    void getCommunity(int communityId, IHttpCallBack callback);
}
