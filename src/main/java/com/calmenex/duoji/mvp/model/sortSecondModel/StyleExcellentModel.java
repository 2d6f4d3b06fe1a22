/*
 * Loads the style excellent data from RequestParams that the caller filled in; the reply comes
 * back as a string to the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of StyleExcellentModelImpl.
 */
public interface StyleExcellentModel {

    void getStyleExcellent(RequestParams params, CommonStringCallBack commonStringCallBack);
}
