/*
 * Adds to BaseView one result pair whose success and failure callbacks both also take a from
 * string.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

/**
 * description：我关注的，粉丝view
 */
public interface AttentionFansView extends BaseView{

    void getAttentionFansOnSuccess(JSONObject json,String from);

    void getAttentionFansOnFail(String msg,String from);


}
