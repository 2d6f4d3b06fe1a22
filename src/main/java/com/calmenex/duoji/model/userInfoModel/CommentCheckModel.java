/*
 * Single-method contract: getComment takes caller-built xUtils RequestParams and a
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface CommentCheckModel {
    void getComment(RequestParams params, CommonStringCallBack commonStringCallBack);
}
