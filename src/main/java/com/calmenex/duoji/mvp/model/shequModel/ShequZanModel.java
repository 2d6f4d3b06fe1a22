package com.calmenex.duoji.mvp.model.shequModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//设置点赞接口，socialId贴子id
public interface ShequZanModel{
    /**
     * like is a boolean, so it carries just two states.
     */
    void setZan(int socialId, boolean like,IHttpCallBack callBack);
}
