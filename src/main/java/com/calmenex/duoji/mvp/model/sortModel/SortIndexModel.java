package com.calmenex.duoji.mvp.model.sortModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface SortIndexModel {
    /**
     * version is passed as a String.
     */
    void getSortIndex(String version,IHttpCallBack callBack);
}
