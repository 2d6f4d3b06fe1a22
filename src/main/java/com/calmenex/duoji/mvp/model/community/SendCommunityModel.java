package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface SendCommunityModel {
    /**
     * This overload sends image strings, an id and a coverSize.
     */
    void sendCommunity(int id, String Title, String text, List<String> images, String coverSize, IHttpCallBack callback);

    /**
     * This overload sends EditImageBean entries and has no id or coverSize.
     */
    void sendCommunity(String Title,String Content, List<EditImageBean> bitmaps, IHttpCallBack iHttpCallBack);

    void getCommunity(int communityId, IHttpCallBack callback);
}
