/*
 * Contract with getPersonInfo, setPersonInfo and validatePass, all three taking caller-built
 * xUtils RequestParams and a CommonStringCallBack from the utils package.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface PersonInfoModel {
    void getPersonInfo(RequestParams params, CommonStringCallBack commonStringCallBack);
    void setPersonInfo(RequestParams params, CommonStringCallBack commonStringCallBack);
    void validatePass(RequestParams params, CommonStringCallBack commonStringCallBack);
}
