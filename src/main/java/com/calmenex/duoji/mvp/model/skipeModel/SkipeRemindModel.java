/*
 * Pairs a set call and a cancel call, both keyed by the same int skipeId, with a parameterless
 * list fetch; all are void and take an IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.skipeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//闪购预约接口
public interface SkipeRemindModel {
    void setSkipeRemind(int skipeId,IHttpCallBack callBack);
    //取消预约
    void cancelSkipeRemind(int skipeId,IHttpCallBack callBack);
    //获取预约列表
    void getSkipeRemindList(IHttpCallBack callBack);
}
