/*
 * Loads the style theme data from caller-built RequestParams; the reply string reaches the
 * CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of StyleThemeModelImpl.
 */
public interface StyleThemeModel {

    void getStyleTheme(RequestParams params, CommonStringCallBack commonStringCallBack);
}
